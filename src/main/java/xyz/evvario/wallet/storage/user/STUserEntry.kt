/*
 * Stores a user's sensitive values (MPC key and per-wallet shares, transaction password, biometric
 * flag and security options) in an EncryptedSharedPreferences file named "st_user_entry_" plus the
 * uid. init builds an AES256-GCM master key and the encrypted file, and it must succeed before
 * anything else works. get falls back to the default on any error, including an uninitialized
 * file. set throws IllegalStateException unless the commit succeeds and reading the key back
 * returns the same value. verifyStorage uses that checked write as a round-trip probe.
 */
package xyz.evvario.wallet.storage.user

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.util.UUID

/**
 * 用户重要数据  基于EncryptedSharedPreferences加密
 */
@Suppress("DEPRECATION")
class STUserEntry {
    private lateinit var pref: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    //用户钱包所有权 key_wallet_share__{wid}_{mpcType}
    private val key_wallet_share = "key_wallet_share_"

    //MPC Share
    private val key_mpc_pk = "key_mpc_pk"
    //用户设置交易密码  string
    private val key_valid_pwd = "key_valid_pwd"

    //用户是否开启安全生物识别验证
    private val key_valid_biometric = "key_valid_biometric"

    //用户设置的安全选项
    private val key_security_status = "key_security_status"

    /**
     * Failures are only printed. pref then stays uninitialized, so later get calls return their
     * default while set and verifyStorage throw.
     */
    fun init(context: Application, uid: String) {
        try {
            //加密SP
            val masterKeyAlias =
                MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            // Key names are encrypted with AES256-SIV, which is deterministic, so the same name
            // always finds the same entry. Values are encrypted with AES256-GCM.
            pref = EncryptedSharedPreferences.create(
                context,
                "st_user_entry_$uid",
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
            editor = pref.edit()
            //apply异步写入  commit同步写入
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private operator fun get(key: String, def: String = ""): String {
        try {
            val result = pref.getString(key, def)
            if (TextUtils.isEmpty(result)) {
                return def
            }
            return result!!
        } catch (e: Exception) {
            e.printStackTrace()
            return def
        }
    }

    private operator fun set(key: String, value: String) {
        // A fresh editor is used here instead of the shared one, and its commit result decides
        // whether the write failed.
        val saved = pref.edit().putString(key, value).commit()
        if (!saved) {
            throw IllegalStateException("Encrypted storage write failed")
        }

        // The value is read back and decrypted so a write that cannot be read back is reported.
        // Storing "" also passes, because getString returns "".
        val verified = pref.getString(key, null)
        if (verified != value) {
            throw IllegalStateException("Encrypted storage verification failed")
        }
    }

    /**
     * Writes a random UUID under a probe key, then always removes it. If the cleanup commit fails,
     * its exception replaces any exception raised by set.
     */
    fun verifyStorage() {
        val key = "storage_probe"
        val value = UUID.randomUUID().toString()
        try {
            set(key, value)
        } finally {
            val cleaned = pref.edit().remove(key).commit()
            if (!cleaned) {
                throw IllegalStateException("Encrypted storage cleanup failed")
            }
        }
    }

    /**
     * Wipes every encrypted entry, including the MPC key, wallet shares and password. Errors are
     * printed and swallowed.
     */
    fun clear() {
        try {
            editor.clear()
            editor.apply()
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //=====================设置MPC Share
    fun setMPCkey(key: String) {
        set(key_mpc_pk, key)
    }

    //=====================获取MPC Share
    fun getMPCkey(): String {
        return get(key_mpc_pk)
    }

    //=====================根据wid和mpcType设置MPC所有权
    fun setWalletShare(wid: String, mpcType: String, share: String) {
        set(("${key_wallet_share}_${wid}_${mpcType}").lowercase(), share)
    }

    //=====================根据wid和mpcType获取MPC所有权
    fun getWalletShare(wid: String, mpcType: String): String {
        // The prefix already ends in "_" and another "_" is added, so wid "W1" with mpcType "A"
        // reads "key_wallet_share__w1_a".
        return get(("${key_wallet_share}_${wid}_${mpcType}").lowercase())
    }

    //=====================获取交易密码
    fun getValidPwd(): String {
        return get(key_valid_pwd, "")
    }

    //无法保证强一致 使用commit不使用apply
    //=====================设置交易密码
    fun setValidPwd(pwd: String) {
        set(key_valid_pwd, pwd)
    }

    //=====================是否开启生物识别，不关心具体开启的是指纹还是人脸
    fun getValidBiometric(): String {
        return get(key_valid_biometric, "")
    }

    //=====================设置用户是否开启生物识别验证
    fun setValidBiometric(v: String) {
        set(key_valid_biometric, v)
    }

    //=====================是否开启生物识别，不关心具体是哪个键
    fun isEnableBiometric(): Boolean {
        // Any non-empty stored value counts as enabled, so storing "" turns biometrics off.
        return getValidBiometric() != ""
    }

    //=====================设置用户设置的安全选项
    fun setSecurityStatus(status: String) {
        set(key_security_status, status)
    }

    //=====================获取用户设置的安全选项
    fun getSecurityStatus(): String {
        return get(key_security_status)
    }

    //=====================是否开启密码
    fun isEnablePassword(): Boolean {
        // A password counts as enabled whenever any non-empty value is stored, and an unreadable
        // file reports false.
        return getValidPwd() != ""
    }
}

/*
 * Keeps the device id, device key pair, login id, session tokens and per-owner creation markers in
 * an encrypted SharedPreferences file, and init must run before any other member. Plain reads and
 * writes swallow errors and fall back to defaults, while the creation-marker and token-renewal
 * methods commit synchronously and throw when a write fails. The first init generates and stores
 * the device id and key pair, and clear removes them along with everything else.
 */
package xyz.evvario.wallet.storage.common

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import xyz.evvario.wallet.util.DeviceUtil
import xyz.evvario.wallet.util.RsaUtil
import xyz.evvario.wallet.util.toHex

class STCommonEntry {
    private val keyDevicePubkey = "key_device_pubkey"
    private val keyDevicePrvkey = "key_device_prvkey"
    private val tokenAsscessUser = "token_asscess_user"
    private val tokenRefreshUser = "token_refresh_user"
    private val keyLoginId = "key_login_id"
    private val keyDeviceId = "key_device_id"
    private lateinit var context: Application
    private lateinit var pref: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor


    /**
     * Any failure is only printed, so after a failed init, reads return defaults and the creation
     * methods throw.
     */
    fun init(ctx: Application) {
        try {
            context = ctx
            pref = EncryptedSharedPreferences.create(
                ctx,
                "st_common_entry",
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
            // This single editor is reused by every later set and clear.
            editor = pref.edit()
            editor.apply()
            initDeviceId()
            initDeviceKey()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty stored value and any exception all yield def.
     */
    private fun get(key: String, def: String = ""): String {
        try {
            val str = pref.getString(key, def)
            if (TextUtils.isEmpty(str)) return def
            return str!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return def
    }

    /**
     * Failures are printed and dropped, so callers cannot tell whether the value was stored.
     */
    private fun set(key: String, value: String) {
        try {
            editor.putString(key, value)
            editor.apply()
            editor.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One marker per owner: null means nothing is pending, and a blank owner throws
     * IllegalArgumentException.
     */
    @Synchronized
    internal fun pendingCreation(owner: String): String? {
        require(owner.isNotBlank())
        return pref.getString("mpc_create_pending_$owner", null)
    }

    /**
     * Never replaces an existing marker: after beginCreation("a", "x") returns true,
     * beginCreation("a", "y") returns false and the marker stays "x".
     */
    @Synchronized
    internal fun beginCreation(owner: String, address: String): Boolean {
        require(address.isNotBlank())
        if (pendingCreation(owner) != null) return false
        val saved = pref.edit().putString("mpc_create_pending_$owner", address).commit()
        check(saved)
        return true
    }

    @Synchronized
    internal fun confirmCreation(owner: String, address: String) {
        // Clears only on an exact match, so a different or absent address leaves the marker as it
        // is.
        if (pendingCreation(owner) == address) {
            val cleared = pref.edit().remove("mpc_create_pending_$owner").commit()
            check(cleared)
        }
    }

    /**
     * The device id and keys are not recreated here; only init regenerates them.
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


    private fun initDeviceId() {
        if (TextUtils.isEmpty(get(keyDeviceId))) {
            set(keyDeviceId, DeviceUtil.getDeviceId(context)!!)
        }
    }

    fun getDeviceId(): String = get(keyDeviceId);

    var loginId: String
        get() {
        return get(keyLoginId, "");
    }

        set(uid) {
        set(keyLoginId, uid)
    }

    var accessToken: String
        get() {
        return get(tokenAsscessUser)
    }

        set(token) {
        set(tokenAsscessUser, token)
    }

    var refreshToken: String
        get() {
        return get(tokenRefreshUser)
    }

        set(token) {
        set(tokenRefreshUser, token)
    }

    /**
     * Both tokens go into one commit, and unlike the setters, this throws on blank input or a
     * failed write.
     */
    fun replaceSessionTokens(access: String, refresh: String) {
        require(access.isNotBlank() && refresh.isNotBlank())
        check(
            pref.edit()
                .putString(tokenAsscessUser, access)
                .putString(tokenRefreshUser, refresh)
                .commit()
        ) { "Unable to save renewed session" }
    }

    private fun initDeviceKey() {
        val pubKey = get(keyDevicePubkey)
        val prvKey = get(keyDevicePrvkey)
        // If either half is missing, the whole pair is regenerated rather than a new key being
        // paired with the old one.
        if (TextUtils.isEmpty(pubKey) || TextUtils.isEmpty(prvKey)) {
            val keys = RsaUtil.generator()
            set(keyDevicePubkey, keys.public.encoded.toHex())
            set(keyDevicePrvkey, keys.private.encoded.toHex())
        }
    }

    fun getDevicePubKey(): String {
        return get(keyDevicePubkey)
    }

    fun getDevicePrvKey(): String {
        return get(keyDevicePrvkey)
    }

}

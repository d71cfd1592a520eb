/*
 * Keeps one user's everyday wallet settings (selected wallet and chain, swap and MeMe pair
 * choices, slippage, and per-chain gas choices) as strings in a plain SharedPreferences file named
 * "user_" plus the uid. init must run before any other call, because every read and write goes
 * through the lateinit preference fields it fills. Reads go through get, which returns the
 * caller's default when a key is missing, empty or unreadable. Writes go through set, which
 * commits each value at once. Most per-chain or per-token keys are a fixed prefix with the chain
 * id and, where used, an address or contract appended.
 */
package xyz.evvario.wallet.storage.user

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.google.gson.Gson

import xyz.evvario.wallet.network.common.model.ChainGasModel

/**
 * 用户动态数据
 */
class STUser {
    private lateinit var context: Application
    private lateinit var kv: SharedPreferences
    /**
     * One editor is created in init and reused by every set and by clear.
     */
    private lateinit var ed: SharedPreferences.Editor

    //当前选中钱包
    private val key_wallet_current = "key_wallet_current"

    //当前选中网络链id
    private val key_chain_current = "key_chain_current"

    //用户是否点击添加到我的资产 flag
    private val key_auto_add_assets = "key_auto_add_assets_"

    //用户保存交易设置 滑点
    private val key_slippage = "key_slippage_"

    //用户交易设置-从
    private val key_swap_from = "key_swap_from"

    //用户交易设置-至
    private val key_swap_to = "key_swap_to"
    
    //用户MeMe交易设置-从
    private val key_meme_pair = "key_meme_pair"

    //用户GAS设置
    private val key_chain_gas = "key_chain_gas_"
    private val key_chain_gas_level = "key_chain_gas_level_"
    private val key_chain_gas_mev = "key_chain_gas_mev_"
    private val key_chain_gas_custom = "key_chain_gas_custom_"

    fun init(app: Application, uid: String) {
        context = app
        kv = context.getSharedPreferences("user_$uid", Context.MODE_PRIVATE)
        ed = kv.edit()
    }

    /**
     * A stored empty string counts as absent, so def is returned. Exceptions such as a
     * ClassCastException from a non-string value under the key are printed and also turn into def.
     */
    private operator fun get(key: String, def: String = ""): String {
        try {
            val result = kv.getString(key, def)
            if (TextUtils.isEmpty(result)) {
                return def
            }
            return result!!
        } catch (e: Exception) {
            e.printStackTrace()
            return def
        }
    }

    /**
     * commit writes to disk before returning. Errors are printed and not passed on to the caller.
     */
    private operator fun set(key: String, value: String) {
        try {
            ed.putString(key, value)
            ed.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes every key in this user's file, including the wallet, chain, swap and gas settings.
     */
    fun clear(){
        ed.clear()
        ed.commit()
    }

    //==============================当前选择钱包
    fun getCurrentWallet(): String {
        return get(key_wallet_current, "")
    }

    //==============================设置当前选择钱包
    fun setCurrentWallet(wid: String) {
        set(key_wallet_current, wid)
    }
    //==============================获取当前选中chainid
    fun getCurrentChain(): String {
        // "-1" is returned until a chain has been stored.
        return get(key_chain_current, "-1")
    }

    //==============================设置当前网络chainid
    fun setCurrentChain(chainId: String) {
        set(key_chain_current, chainId)
    }
    //==============================获取是否点击添加到我的资产flag
    fun getAutoAddAsset(chainId: String, address: String): String {
        // The whole key is lowercased, so chain "1" and address "0xAbC" give
        // "key_auto_add_assets_1-0xabc" and address case does not matter. An empty result means
        // the flag was never set.
        return get(("$key_auto_add_assets$chainId-$address").lowercase(), "")
    }

    //==============================用户是否点击添加到我的资产 flag
    fun setAutoAddAsset(chainId: String, address: String) {
        set(("$key_auto_add_assets$chainId-$address").lowercase(), "1")
    }

    //==============================获取用户设置滑点
    fun getSlippage(chainId: String): String {
        // With no stored value, the default "auto-1" is returned.
        return get("$key_slippage$chainId", "auto-1")
    }

    //==============================获取用户交易设置-从
    fun getSwapFrom(): String {
        return get(key_swap_from, "")
    }

    //==============================获取用户交易设置-至
    fun getSwapTo(): String {
        return get(key_swap_to, "")
    }
    
    fun getMemeFrom(): String {
        return get(key_meme_pair, "")
    }

    //==============================保存用户交易设置-从
    fun setSwapFrom(chainId: String, contract: String) {
        set(key_swap_from, "$chainId-$contract")
    }

    //==============================保存用户交易设置-至
    fun setSwapTo(chainId: String, contract: String) {
        // An empty chain id stores "", and get reports that the same as never set, so getSwapTo
        // then returns "".
        if (chainId.isEmpty()) {
            set(key_swap_to, "")
        } else {
            set(key_swap_to, "$chainId-$contract")
        }
    }

    /**
     * Stored as "chainId-from" under a single key, which getMemeFrom reads back unchanged.
     */
    fun setMemeFrom(chainId: String, from: String) {
        set(key_meme_pair, "$chainId-$from")
    }

    // type "meme" saves the MeMe pair, any other type the swap "from" selection
    fun setFrom(type: String, chainId: String, contract: String) {
        if (type == "meme") setMemeFrom(chainId, contract) else setSwapFrom(chainId, contract)
    }

    //==============================保存用户滑点设置
    fun setSlippage(chainId: String, value: String) {
        set("$key_slippage$chainId", value)
    }

    //==============================获取当前Gas档位
    fun getGasLevel(chainId: String): String {
        // A chain with no stored level reports "middle".
        return get(key_chain_gas_level + chainId, "middle")
    }
    fun getGasMev(chainId: String): String {
        return get(key_chain_gas_mev + chainId, "")
    }
    //==============================设置当前Gas档位
     fun setGasLevel(chainId: String, level: String) {
       set(key_chain_gas_level + chainId, level)
    }
    fun setGasMev(chainId: String, mev: String) {
        set(key_chain_gas_mev + chainId, mev)
    }
    //==============================获取所有Gas
    fun getGas(chainId: String): ChainGasModel? {
        try {
            // A missing or empty entry gives "", so the method falls through and returns null.
            val string = get(key_chain_gas + chainId)
            if (string.isNotEmpty()) {
                val model = Gson().fromJson(
                    string,
                    ChainGasModel::class.java
                )
                // The null check covers a null result from fromJson. custom and mev are then
                // replaced by the separately stored strings, so any values serialized into the
                // JSON by setGas are overwritten, with "" when those keys are unset.
                model?.apply {
                    custom = getGasCustom(chainId)
                    mev = getGasMev(chainId)
                }
                return model
            }
        } catch (e: Exception) {
            // Malformed JSON lands here, and the method returns null.
            e.printStackTrace()
        }
        return null
    }
    //==============================设置所有Gas
    fun setGas(chainId: String, gas: ChainGasModel) {
        try {
            set(key_chain_gas + chainId, Gson().toJson(gas))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //==============================设置自定义Gas
    fun setGasCustom(chainId: String, value: String) {
        try {
            set(key_chain_gas_custom + chainId, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //==============================获取自定义Gas
    fun getGasCustom(chainId: String): String {
        try {
            return get(key_chain_gas_custom + chainId, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}

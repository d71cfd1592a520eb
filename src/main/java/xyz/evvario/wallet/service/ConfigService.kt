/*
 * Reads config rows from the local database, refreshes them and the rate list from the API, and
 * turns config values into in-app links and default swap assets. get(key) first asks
 * InviteTestProfile.config and reaches configDao only when that returns null. The read methods log
 * failures and rethrow them, while sync and syncRate log failures and swallow them. pushLink,
 * getSwap and getSwapDefult all read through get(key).
 */
package xyz.evvario.wallet.service

import com.google.gson.Gson
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ConfigEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AexBrandPages
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.SwapPairSelection
import xyz.evvario.wallet.util.Web3Util

class ConfigService @Inject constructor() {

    /**
     * Keys of config rows whose values are addresses, such as the ones pushLink opens.
     */
    val url_twitter = "url_twitter"
    val url_telegram = "url_telegram"
    val url_contact = "url_contact" // 客服
    val url_protocl_privacy = "url_protocl_privacy"
    val url_protocl_service = "url_protocl_service"
    val url_website = "url_website"
    val url_help_center = "url_help_center"

    // 配置键前缀，后接链 ID
    val asset_swap = "asset_swap_"

    suspend fun get(key: String): ConfigEntity? {
        InviteTestProfile.config(key)?.let { return it }

        return try {
            DBManager.getInstance().common.configDao.get(key)
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    suspend fun get(): List<ConfigEntity> {
        return try {
            DBManager.getInstance().common.configDao.get()
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    suspend fun sync() {
        try {
            // The stored version goes out with the request, and rows plus the new version are
            // written only when the response reports success.
            val configModel = ApiManager.getInstance().common.config(STManager.getInstance().common.getVersionConfig())
            if (configModel.isSuccess) {
                // The insert runs before setVersionConfig, so if it throws, the old version stays
                // and the next sync sends it again.
                DBManager.getInstance().common.configDao.insert(configModel.data!!.list.asDatabaseModel())
                STManager.getInstance().common.setVersionConfig(configModel.data!!.version)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    suspend fun syncRate() {
        try {
            val model = ApiManager.getInstance().common.rateList()
            if (model.isSuccess && model.data != null) {
                // Rates are kept as the Gson JSON text of model.data, so readers must parse the
                // same shape back.
                val orderStr = Gson().toJson(model.data)
                STManager.getInstance().common.setCaclRates(orderStr)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    suspend fun pushLink(key: String) {
        // A brand page opens from the assets; any other key opens the address its config row holds,
        // and a key with neither does nothing.
        val linkDappEntity = AexBrandPages.forConfig(key)
            ?: runCatching { get(key)?.value }.getOrNull()?.takeIf { it.isNotEmpty() } ?: return
        withContext(Dispatchers.Main) {
            RouteUtil.navgation("/app/h5?url=${URLEncoder.encode(linkDappEntity, "UTF-8")}")
        }
    }

    /**
     * For chainId "1", this looks up "asset_swap_1". If that row exists, SwapPairSelection picks
     * from its value with the chain's main asset as an argument. Otherwise the main asset is
     * returned.
     */
    suspend fun getSwap(chainId: String, contract: String): String {
        val swapTo = get(asset_swap + chainId)
        if (swapTo != null) {
            return SwapPairSelection.defaultCounterAsset(
                chainId,
                contract,
                swapTo.value,
                Web3Util.getMainAsset(chainId),
            )
        }

        return Web3Util.getMainAsset(chainId)
    }

    /**
     * Returns the raw asset_swap_ value, or an empty string when the chain has no row.
     */
    suspend fun getSwapDefult(chainId: String): String {
        val swapTo = get(asset_swap + chainId)
        if (swapTo != null) {
            return swapTo.value
        }
        return ""
    }
}

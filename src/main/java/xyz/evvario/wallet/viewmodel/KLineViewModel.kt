/*
 * Backs a token market detail screen: it loads the token's info and liquidity pairs, and checks or
 * toggles whether the token is in the "collect" list. chainId and ca must be set before any of the
 * three public calls. Network and database work runs on Dispatchers.IO, while LiveData writes and
 * loading dialogs switch to Main. A flag or the active job makes a repeated tap a no-op while a
 * request is still running.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LqdData
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.MarketService
import xyz.evvario.wallet.util.AppUtil

class KLineViewModel @Inject constructor(
    private val marketService: MarketService,
    val chainService: ChainService
) : ViewModel() {

    /**
     * Must be assigned before isCollect(), collect() or loadData(), otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chainId: String
    lateinit var ca: String

    val tokenData = MutableLiveData<TokenData>()
    val pairData = MutableLiveData<List<LqdData>>()

    val isCollect = MutableLiveData<Boolean>()

    fun isCollect() {
        viewModelScope.launch(Dispatchers.IO) {
            val exist = marketService.exist("collect", chainId, ca)
            withContext(Dispatchers.Main) {
                // Any count above zero from the "collect" lookup marks the token as collected.
                if (exist > 0) {
                    isCollect.postValue(true)
                } else {
                    isCollect.postValue(false)
                }
            }
        }
    }

    /**
     * Set on the caller's thread and cleared on Main in finally, so it is reset after success and
     * failure alike.
     */
    private var collecting = false

    fun collect() {
        if (collecting) {
            return
        }
        collecting = true
        // Adds the token when it is not collected yet, otherwise removes it
        val added = isCollect.value != true
        AppUtil.showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val action = if (added) "add" else "delete"
                val model = ApiManager.instance.common.collect(action, chainId, ca)
                if (model.isSuccess) {
                    // The local collect data is synced before the LiveData flips, so the UI state
                    // follows the stored state.
                    marketService.syncMarketData("collect")
                    withContext(Dispatchers.Main) {
                        isCollect.value = added
                    }
                } else {
                    // A rejected response is turned into an exception so it reaches the same
                    // failure toast.
                    throw Exception(model.msg)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(AppUtil.getString(R.string.collection_failed))
                }
            } finally {
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                    collecting = false
                }
            }
        }
    }

    private var loadJob: Job? = null
    val loading = MutableLiveData(false)
    val failed = MutableLiveData(false)

    fun loadData() {
        // A finished or cancelled job lets a new load start.
        if (loadJob?.isActive == true) {
            return
        }
        // setValue requires the main thread, so loadData must be called from Main.
        loading.value = true
        failed.value = false
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { AppUtil.showLoading() }
            try {
                val chain = chainService.getChain(chainId)
                val model = ApiManager.instance.common.marketTokenInfo(chainId, ca)
                if (!model.isSuccess) {
                    throw Exception(model.msg)
                }
                val gson = Gson()
                // data is read as a JSON string holding a "token" object and a "pairs" array; any
                // other shape throws and ends in failed.
                val o = gson.fromJson(model.data as String, JsonObject::class.java)
                val tokenData = gson.fromJson(o.get("token"), TokenData::class.java)
                // The chain id and icon come from the local chain lookup, not from the response.
                tokenData.chain = chainId
                tokenData.chainIcon = chain.icon

                val pairData =
                    gson.fromJson(o.getAsJsonArray("pairs"), Array<LqdData>::class.java)
                        .toList()
                withContext(Dispatchers.Main) {
                    this@KLineViewModel.pairData.value = pairData
                    this@KLineViewModel.tokenData.value = tokenData
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    failed.value = true
                }
            } finally {
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                    loading.value = false
                }
            }
        }
    }

}

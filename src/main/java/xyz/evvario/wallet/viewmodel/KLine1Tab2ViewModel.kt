/*
 * Keeps the recent-trade list for one token on one chain up to date. startTick runs an IO loop
 * that calls refresh every 10 seconds until stopTick cancels it. Each refresh requests market
 * transactions for chainId and mainPair, keeps those that MarketTradeSide.resolve matches to ca,
 * and posts the result to trades. ca, chainId and mainPair are lateinit, so they must be set
 * before refresh or startTick runs. toTxn maps a chain name to a network id and opens that chain's
 * explorer page for one transaction.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.TradeData
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.MarketTradeSide
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.widgets.ToastView

/**
 * Only toTxn uses chainService, to look up explorer URLs.
 */
class KLine1Tab2ViewModel @Inject constructor(val chainService: ChainService) : ViewModel() {
    lateinit var ca: String
    lateinit var chainId: String
    lateinit var mainPair: String
    var tickJob: Job? = null

    val trades = MutableLiveData<List<TradeData>>()
    /**
     * This is the start argument of marketTxs; nothing here changes it, so every poll sends the
     * same value.
     */
    var fromTime: String = ""


    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiManager.getInstance().common.marketTxs(chainId, mainPair, fromTime, "", "desc", "100")
                if (!response.isSuccess) {
                    throw Exception(response.msg)
                }
                // The data must be a JSON string holding a "txs" array; any cast or parse failure
                // falls to the catch below and appears as a toast, leaving trades unchanged.
                val result = response.data as String
                val tradesData = Gson().fromJson(result, JsonObject::class.java).get("txs")
                LogUtil.e("txs == ${tradesData}")
                val tmp = Gson().fromJson(tradesData, Array<TradeData>::class.java)

                // keep only trades that involve the current token
                val filtered = tmp.toList()
                    .filter { MarketTradeSide.resolve(chainId, ca, it.from_token_address, it.to_token_address) != null }


                withContext(Dispatchers.Main) {
                    trades.postValue(filtered)
                }


            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            }
        }
    }


    fun stopTick() {
        // If no job is running, this does nothing.
        if (tickJob != null && !tickJob!!.isCancelled) {
            tickJob!!.cancel()
            tickJob = null
        }
    }

    fun startTick() {
        // Cancelling any earlier loop first leaves only one poller running after repeated
        // startTick calls.
        if (tickJob != null && !tickJob!!.isCancelled) {
            tickJob!!.cancel()
            tickJob = null
        }
        tickJob = viewModelScope.launch(Dispatchers.IO) {
            // Polling ends once stopTick cancels this job, which interrupts the delay. (tickJob may
            // not be assigned yet when the loop first checks, so the loop asks the job itself.)
            while (isActive) {
                // refresh starts its own coroutine on viewModelScope and returns at once, so a
                // slow request can overlap the next tick, and stopTick does not cancel a request
                // already running.
                refresh()
                delay(10000)
            }
        }
    }

    fun toTxn(chain: String, txHash: String) {
        // For example, "eth" gives "1"; an unknown name shows a toast and returns before any
        // coroutine starts.
        val networkId = when(chain) {
            "solana" -> "900"
            "arbitrum" -> "42161"
            "optimism" -> "10"
            "bsc" -> "56"
            "base" -> "8453"
            "eth" -> "1"
            else -> {
                AppUtil.showToast(AppUtil.getString(R.string.network_not_support))
                return
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var url = chainService.getChain(networkId).explore
                // The page opened is the explorer value followed by tx/ and the hash, passed
                // unencoded as the url query parameter.
                url += "tx/" + txHash
                RouteUtil.navgation("/app/h5?url=$url")
            }catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            }

        }
    }

}

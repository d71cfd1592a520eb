/*
 * Fetches a token's market pairs for a chain and contract address and publishes them as a list of
 * LqdData through LiveData, optionally repeating the fetch every ten seconds. chainId and ca must
 * be set before refresh or startTick runs, because refresh reads them inside its coroutine.
 * startTick cancels any running loop before launching a new one, and stopTick ends it. Failures
 * are only printed, so lqdData keeps its last value.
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

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.LqdData
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.util.LogUtil

class KLine1Tab1ViewModel @Inject constructor(
    private val chainAssetsService: ChainAssetsService
) : ViewModel(){
    lateinit var chainId:String
    lateinit var ca:String
    var tickJob: Job? = null
    /**
     * Holds the latest pairs list; only a successful fetch and parse replaces it.
     */
    val lqdData = MutableLiveData<List<LqdData>>()

    fun refresh(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val model = ApiManager.getInstance().common.marketTokenInfo(chainId, ca)
                if (model.isSuccess){
                    val gson = Gson()
                    // The response data is cast to a String holding a JSON object, and the list
                    // comes from its "pairs" array.
                    val jo = gson.fromJson(model.data as String, JsonObject::class.java)
                    val list = gson.fromJson(jo.getAsJsonArray("pairs"), Array<LqdData>::class.java).toList()
                    withContext(Dispatchers.Main){
                        lqdData.postValue(list)
                    }
                }else{
                    // A non-success response is thrown so that it lands in the same catch as
                    // network and parse errors.
                    throw Exception(model.msg)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    fun stopTick() {
        // A null or already-cancelled job leaves nothing to cancel.
        if (tickJob != null&&!(tickJob?.isCancelled == true)) {
            tickJob?.cancel()
            tickJob = null
        }
    }

    fun startTick() {
        if (tickJob != null&&!(tickJob?.isCancelled == true)) {
            tickJob?.cancel()
            tickJob = null
        }
        LogUtil.e("startTick == ")
        tickJob = viewModelScope.launch(Dispatchers.IO) {
            // Loop ends once the job is cancelled (tickJob may not be assigned yet at the first
            // check); refresh starts its own coroutine, so fetches aren't awaited and the
            // ten-second gap counts from each launch.
            while (isActive) {
                refresh()
                delay(10000)
            }
        }
    }

}

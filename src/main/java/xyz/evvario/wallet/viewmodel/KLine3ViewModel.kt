/*
 * Fetches safety data for a token on the IO dispatcher and publishes it through safeData. On
 * failure, safeData keeps its previous value.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.TokenSafeData

class KLine3ViewModel @Inject constructor() : ViewModel() {
    val safeData = MutableLiveData<TokenSafeData>()
    
    /**
     * 加载安全信息
     */
    fun loadSafeInfo(cid: String, ca: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val model = ApiManager.getInstance().common.marketTokenSafe(cid, ca)
                if (model.isSuccess) {
                    val json = model.data
                    val gson = Gson()
                    // The response data is parsed into a JsonObject, serialized back to a string,
                    // and then parsed again into TokenSafeData.
                    val jsonObject = gson.fromJson(json, JsonObject::class.java)
                    val jsonString = jsonObject.toString()
                    val data = gson.fromJson(jsonString, TokenSafeData::class.java)
                    withContext(Dispatchers.Main) {
                        safeData.postValue(data)
                    }
                } else {
                    // A response that is not successful is thrown with its msg, caught below, and
                    // only printed, so observers see no change.
                    throw Exception(model.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}

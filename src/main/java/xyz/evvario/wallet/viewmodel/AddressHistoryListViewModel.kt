/*
 * Loads the address history for the chain in chainId on an IO coroutine and publishes it through
 * the read-only ads LiveData on the main thread, so chainId must be set before refresh is called.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.util.AddressInfo

class AddressHistoryListViewModel @Inject constructor(
        private val addressService: AddressService
) : ViewModel() {
    private val _ads = MutableLiveData<List<AddressInfo>>()

    var chainId = ""

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            val ads = addressService.getHistorys(chainId)
            // LiveData.value may only be assigned on the main thread, so the result is handed back
            // from the IO dispatcher.
            withContext(Dispatchers.Main) {
                _ads.value = ads
            }
        }
    }

    val ads: LiveData<List<AddressInfo>>
        get() = _ads

}

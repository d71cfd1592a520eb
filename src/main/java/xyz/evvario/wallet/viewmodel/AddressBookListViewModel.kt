/*
 * Loads the address book entries for one chain from AddressService on the IO dispatcher and
 * publishes them through LiveData on the main thread. refresh shows the stored entries first, then
 * asks the service to sync and reloads only when syncBooks returns true. chainId must be set
 * before refresh, because reload reads it each time it runs.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.util.AddressInfo
import javax.inject.Inject

class AddressBookListViewModel @Inject constructor(private val addressService: AddressService) : ViewModel() {

    private val _ads = MutableLiveData<List<AddressInfo>>()
    val ads: LiveData<List<AddressInfo>>
        get() = _ads

    var chainId: String = ""

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            reload()

            if (addressService.syncBooks()) {
                reload()
            }
        }
    }

    private suspend fun reload() {
        val adList = addressService.getBooks(chainId)
        // LiveData.value may only be set on the main thread, so the list fetched on IO is handed
        // over here.
        withContext(Dispatchers.Main) {
            _ads.value = adList
        }
    }
}

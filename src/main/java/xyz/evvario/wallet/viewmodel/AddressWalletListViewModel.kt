/*
 * Fetches the wallet's addresses for the chain in chainId off the main thread and exposes them as
 * read-only LiveData, so chainId must be set before refresh.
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
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AddressInfo

class AddressWalletListViewModel @Inject constructor(
        private val walletService: WalletService
) : ViewModel() {
    private val _ads = MutableLiveData<List<AddressInfo>>()

    var chainId = ""

    fun refresh() {
        // Each call launches a new coroutine tied to the ViewModel's lifetime, so if calls
        // overlap, whichever finishes last sets the list.
        viewModelScope.launch(Dispatchers.IO) {
            val books = walletService.getWalletAddresses(chainId)
            withContext(Dispatchers.Main) {
                _ads.value = books
            }
        }
    }

    val ads: LiveData<List<AddressInfo>>
        get() = _ads

}

/*
 * Lists every address book from AddressService and opens the add screen through RouteUtil. refresh
 * publishes the stored books, waits one second, then syncs and reloads only if syncBooks returns
 * true.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.network.common.model.AddressBookModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.util.RouteUtil
import javax.inject.Inject

class AddressBookViewModel @Inject constructor(private val addressService: AddressService) : ViewModel() {

    private val _bookList = MutableLiveData<List<AddressBookModel>>(mutableListOf())
    val bookList: LiveData<List<AddressBookModel>> get() = _bookList

    fun toAdd() {
        RouteUtil.navgation("/app/address/bookadd")
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            loadBooks(false)
            delay(1000)
            if (addressService.syncBooks()) {
                loadBooks(true)
            }
        }
    }

    /**
     * An empty result leaves the current list in place unless emptyUpdate is true. The load after
     * a sync passes true, so a sync that removes every book still clears the list.
     */
    private suspend fun loadBooks(emptyUpdate: Boolean) {
        val dbList = addressService.getAllBooks()
        if (dbList.isEmpty() && !emptyUpdate) {
            return
        }
        // A new list is built from the result, and it is set on the main thread because
        // LiveData.value requires it.
        withContext(Dispatchers.Main) { _bookList.value = dbList.toMutableList() }
    }

}

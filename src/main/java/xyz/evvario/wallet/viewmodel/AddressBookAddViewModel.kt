/*
 * Backs a screen for adding, editing and deleting one address-book entry, keeping the form state
 * in a single AddressBookModel held in LiveData. The form starts as a blank entry of type "evm",
 * and loadData can replace it with a stored entry; changeType swaps the chain type and its icons
 * in place. Submit and delete both ask for device validation, call the server first and touch the
 * local store through AddressService only if the server reports success. They then close the
 * current activity on success or show an error toast on failure, and they dismiss the loading
 * indicator in both cases.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.AddressBookEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBookModel
import xyz.evvario.wallet.service.AddressService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class AddressBookAddViewModel @Inject constructor(private val addressService: AddressService,
                                                  private val chainService: ChainService
) : ViewModel() {

    /**
     * Blank form: empty address and name, type "evm", 0 and no icons. Submit rejects empty address
     * or name, so this default cannot be saved as it stands.
     */
    var abm = MutableLiveData(AddressBookModel(
        "",
        "evm",
        "",
        0,
        arrayListOf()
    ))

    var isEdit = MutableLiveData(false)

    init {
        // Fills in the icons for the default type off the main thread, then re-posts the same
        // mutated instance so that observers redraw.
        abm.value?.run {
            viewModelScope.launch(Dispatchers.IO){
                this@run.chainIcons = chainService.getChainIconsByType(this@run.chainType)
                withContext(Dispatchers.Main){
                    abm.postValue(this@run)
                }
            }
        }
    }

    /**
     * If no stored entry matches addr, nothing changes and the form keeps its current contents.
     * Otherwise a new model is built from the stored fields plus the icons for the stored type.
     */
    fun loadData(addr: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val ab = addressService.getBook(addr)
            LogUtil.d("loadData ab: $ab")
            ab?.run {
                val addressBookModel = AddressBookModel(
                    ab.address,
                    ab.type,
                    ab.name,
                    ab.dr,
                    chainService.getChainIconsByType(ab.type)
                )
                withContext(Dispatchers.Main){
                    abm.value = addressBookModel
                    abm.postValue(abm.value)
                }
            }
        }
    }


    /**
     * The picker is given the current type, or "" if there is no model. The chosen type and its
     * icons are written into the existing model, which is then re-posted so that observers see the
     * change.
     */
    fun changeType(){
        AppUtil.hideKeyboard()
        AppUtil.showAddressType(abm.value?.chainType ?: ""){
            abm.value?.run {
                this@run.apply {
                    this.chainType = it.type
                    this.chainIcons = it.chainIcons
                }
                abm.postValue(this)
            }
        }
    }

    fun delete(){
        AppUtil.showConfirm(
            AppUtil.getString(R.string.tip),
            AppUtil.getString(R.string.confirm_delete_this),
            AppUtil.getString(R.string.cancel),
            AppUtil.getString(R.string.confirm)
        ){
            // Only a confirmed dialog continues, and the deletion itself runs only after device
            // validation succeeds.
            if(it){
                DeviceValidUtil.validate(onSuccess = {
                    AppUtil.showLoading()

                    viewModelScope.launch(Dispatchers.IO) {
                        val result = runCatching {

                            // Server deletion comes first; the local row is removed only if the
                            // server reports success, so a failed request leaves the entry in
                            // place. A missing model throws, and runCatching turns that into the
                            // failure path.
                            abm.value?.run {
                                val address = this.address
                                val chainType = this.chainType
                                val resp = ApiManager.getInstance().common.delAddrBook(address,chainType)
                                if(!resp.isSuccess){
                                    throw Exception(resp.msg)
                                }
                                addressService.delete(address)
                            } ?: throw IllegalStateException(
                                AppUtil.getString(R.string.address_book_isempty)
                            )
                        }

                        if(result.isSuccess) {
                            withContext(Dispatchers.Main){
                                AppUtil.currentActivity?.finish()
                            }
                        }


                        // On failure the error message is appended to the toast text and the stack
                        // trace is logged.
                        result.exceptionOrNull()?.run {
                            withContext(Dispatchers.Main) {
                                AppUtil.showToast(
                                    AppUtil.getString(R.string.delete_failer) + message,
                                    ToastView.Type.ERROR,
                                )
                            }
                            LogUtil.e(AppUtil.getString(R.string.delete_failer) +" "+stackTraceToString())
                        }

                        // Runs on both success and failure, so the loading indicator shown above
                        // is always cleared.
                        withContext(Dispatchers.Main){
                            AppUtil.dismissLoading()
                        }

                    }
                })
            }
        }
    }

    fun scan(){
        QRUtil.startScan()
    }

    fun submit(){
        // Checks run in order and stop at the first failure: address, name, then format for "evm"
        // or "sol", compared case-insensitively. Any other type skips the format check. Each
        // return exits submit itself, because apply is inline.
        val current = abm.value?.apply {
            if(this.address.isEmpty()){
                AppUtil.showToast(AppUtil.getString(R.string.address_not_null), ToastView.Type.WARN)
                return
            }
            if(this.name.isEmpty()){
                AppUtil.showToast(AppUtil.getString(R.string.name_not_null), ToastView.Type.WARN)
                return
            }
            if(this.chainType.lowercase() == "evm" && !Web3Util.isEvmAddress(this.address)){
                AppUtil.showToast(AppUtil.getString(R.string.address_chain_not_match), ToastView.Type.WARN)
                return
            }
            if(this.chainType.lowercase() == "sol" && !Web3Util.isSolAddress(this.address)){
                AppUtil.showToast(AppUtil.getString(R.string.address_chain_not_match), ToastView.Type.WARN)
                return
            }
        } ?: kotlin.run {
            AppUtil.showToast(AppUtil.getString(R.string.data_exception), ToastView.Type.WARN)
            return
        }

        // After the elvis, current is non-null, so the coroutine can use it directly.
        DeviceValidUtil.validate(onSuccess = {
            AppUtil.showLoading()

            viewModelScope.launch(Dispatchers.IO) {
                val result = runCatching {

                    current.run {
                        // The first field is the address lowercased and then trimmed, for example
                        // " 0xAB " becomes "0xab"; the second keeps the address exactly as
                        // entered.
                        val ab = AddressBookEntity(
                            this.address.lowercase().trim(),
                            this.address,
                            this.chainType,
                            this.name,
                            "",
                            0
                        )

                        // The timestamp is in whole seconds, for example 1234567 ms / 1000 = 1234.
                        val resp = ApiManager.getInstance().common.addrBookUpSert(
                           ab.address,ab.type,ab.name, (System.currentTimeMillis() / 1000).toInt()
                        )
                        if(!resp.isSuccess) throw Exception(resp.msg)

                        // The local upsert happens only after the server accepted the change.
                        addressService.upsert(ab)
                    }
                }

                result.exceptionOrNull()?.run {
                    withContext(Dispatchers.Main) {
                        AppUtil.showToast(
                            AppUtil.getString(R.string.address_book_operate_failer) + message,
                            ToastView.Type.ERROR,
                        )
                    }
                    LogUtil.e(stackTraceToString())
                }

                // Leaves the screen only when the whole upsert succeeded.
                if(result.isSuccess) {
                    withContext(Dispatchers.Main){
                        AppUtil.currentActivity?.finish()
                    }
                }

                // The loading indicator is cleared whether or not the operation succeeded.
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                }
            }
        })
    }

}

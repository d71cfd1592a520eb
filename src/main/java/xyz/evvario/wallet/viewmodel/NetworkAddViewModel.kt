/*
 * Holds the form state for adding or editing a network and saves it after checks. The chain
 * LiveData starts as a blank EVM entry with 18 decimals, and loadData replaces it with a stored
 * chain. submit checks the required fields on the caller's thread. After DeviceValidUtil reports
 * success, it checks the RPC on the IO dispatcher and saves only when isEdit holds true. UI work
 * such as toasts, the loading indicator and finishing the activity is switched back to the main
 * dispatcher.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.widgets.ToastView

class NetworkAddViewModel @Inject constructor(private val chainService: ChainService) :
    ViewModel() {

    /**
     * Starts with empty chainId, name, symbol and rpc, so submit warns until the form fills each
     * one.
     */
    var chain: MutableLiveData<ChainEntity> = MutableLiveData(
        ChainEntity(
            chainId = "",
            name = "",
            path = "",
            symbol = "",
            decimals = "18",
            rpc = "",
            type = "evm",
            crypto = "ecdsa",
            explore = "",
            icon = "",
            custom = "1",
            sorts = 0,
            dr = 0,
        )
    )
    var isEdit = MutableLiveData(false)

    init {
        LogUtil.d("NetworkAddViewModel init")
    }

    fun loadData(chainId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val chain = chainService.getChain(chainId)
            // A chainId of "-1" from getChain means no stored chain, and the blank default is
            // kept.
            if (chain.chainId != "-1") {
                withContext(Dispatchers.Main) {
                    this@NetworkAddViewModel.chain.value = chain
                    this@NetworkAddViewModel.chain.postValue(chain)
                }
            }
        }
    }

    fun submit() {
        // Checks run in this order and return at the first failure, so only one warning shows:
        // with chainId and name both empty, only "chainId is empty" appears. A null chain.value
        // also fails here.
        if (chain.value?.chainId.isNullOrEmpty()) {
            AppUtil.showToast("chainId is empty", ToastView.Type.WARN)
            return
        }

        if (chain.value?.name.isNullOrEmpty()) {
            AppUtil.showToast("chainName is empty", ToastView.Type.WARN)
            return
        }

        if (chain.value?.symbol.isNullOrEmpty()) {
            AppUtil.showToast("chainSymbol is empty", ToastView.Type.WARN)
            return
        }

        if (chain.value?.rpc.isNullOrEmpty()) {
            AppUtil.showToast("chainRpc is empty", ToastView.Type.WARN)
            return
        }

        // The loading, RPC check and save below run only if validation invokes onSuccess.
        DeviceValidUtil.validate(onSuccess = {
            AppUtil.showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val rpcCheck = chainService.rpcCheck(chain.value!!.chainId, chain.value!!.rpc)
                    // A false result means the RPC does not match the chain id, and nothing is
                    // saved.
                    if (!rpcCheck) {
                        withContext(Dispatchers.Main) {
                            AppUtil.showToast(
                                AppUtil.getString(R.string.rpc_not_match_chain),
                                ToastView.Type.WARN
                            )
                        }
                    } else {
                        // Only an edit is upserted and closes the screen; in add mode every
                        // passing submit ends with the can_not_add_network warning.
                        if (isEdit.value!!) {
                            chainService.upsert(chain.value!!)
                            withContext(Dispatchers.Main) {
                                AppUtil.currentActivity?.finish()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                AppUtil.showToast(
                                    AppUtil.getString(R.string.can_not_add_network),
                                    ToastView.Type.WARN
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from rpcCheck or upsert are shown as an error toast carrying the
                    // exception message.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                    }
                } finally {
                    // The finally block dismisses the loading indicator on every path, including
                    // warnings, errors and after the activity finishes.
                    withContext(Dispatchers.Main) {
                        AppUtil.dismissLoading()
                    }
                }
            }
        })
    }
}

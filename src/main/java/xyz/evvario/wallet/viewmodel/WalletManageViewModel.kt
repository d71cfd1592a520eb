/*
 * Backs a wallet management screen by holding one wallet's balance data in LiveData, loaded by the
 * wallet id `wid`. Refreshing loads the balance, syncs all wallets through WalletService, then
 * loads again. Changing the hidden flag, the avatar or the name writes through the server API
 * and/or WalletService and then re-posts the LiveData so observers redraw. Toasts and the loading
 * indicator are always driven on the main thread. The avatar upload takes a session snapshot
 * before it starts and checks it between steps, so a result that arrives after the account has
 * changed is not applied or announced.
 */
package xyz.evvario.wallet.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lxj.xpopup.core.BasePopupView
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.PicUtils
import xyz.evvario.wallet.util.WalletBalance
import xyz.evvario.wallet.widgets.ToastView

class WalletManageViewModel @Inject constructor(val walletService: WalletService) :
    ViewModel() {
        /**
         * Set on the main thread in reload, and mutated in place by the name and avatar edits,
         * which then re-post it.
         */
        private val wallet = MutableLiveData<WalletBalance>()

        /**
         * Must be assigned before refresh, reload or toAddress runs, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var wid:String

        fun getWallet() = wallet

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // The first load shows the data already available; the second, after the sync, picks
            // up whatever the sync changed.
            reload()
            walletService.syncAllWallet()
            reload()
        }
    }

    fun hidden(hidden: Boolean) {
        // The update runs only if DeviceValidUtil calls onSuccess; otherwise nothing happens.
        DeviceValidUtil.validate(onSuccess = {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Throws if no wallet is loaded; the catch below shows an error toast.
                    val dbWallet = walletService.getWallet(wallet.value!!.wallet!!.wid)
                    // If the store has no such wallet, nothing is written, but the success toast
                    // below is still shown.
                    if (dbWallet != null) {
                        if (hidden) {
                            dbWallet.hiden = 1
                        } else {
                            dbWallet.hiden = 0
                        }
                        walletService.upWallet(dbWallet)
                    }
                    withContext(Dispatchers.Main) {
                        if (hidden) {
                            AppUtil.showToast(
                                AppUtil.getString(R.string.wallet_has_hide_change_not_show),
                                ToastView.Type.SUCCESS
                            )
                        } else {
                            AppUtil.showToast(
                                AppUtil.getString(R.string.wallet_hide_has_close),
                                ToastView.Type.SUCCESS
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        AppUtil.showToast(
                            AppUtil.getString(R.string.update_wallet_info_failer) + e.message,
                            ToastView.Type.ERROR
                        )
                    }
                }
            }
        })
    }

    suspend fun reload() {
        val balance = walletService.getAllNetworkWalletBalance(wid)
        // LiveData.setValue must run on the main thread, so the result fetched on IO is delivered
        // here.
        withContext(Dispatchers.Main){
            wallet.value = balance
            wallet.postValue(wallet.value)
        }
    }

    fun toAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            // The address is copied only when checkAccount reports true to its callback.
            AppUtil.checkAccount({
                if (it) {
                    AppUtil.showCopy(wid)
                }
            })
        }
    }

    fun toAvatar() {
        PicUtils.selectWithCrop(AppUtil.currentActivity!!)
    }

    fun uploadAvatar(uri: Uri)  {
        // Does nothing when no wallet is loaded yet.
        wallet.value?.wallet?.let { item ->
            val sessionService = UserService()
            // Captured on the caller's thread before launching, so every later check compares
            // against the account active when the upload began.
            val sessionSnapshot = sessionService.captureSession()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    withContext(Dispatchers.Main) {
                        AppUtil.showLoading()
                    }
                    // Stop if the user switched accounts while the upload was running
                    check(sessionService.isSessionCurrent(sessionSnapshot)) { "Account changed" }
                    val filePath = AppUtil.uploadToOSS(
                        "wallet",
                        uri
                    )
                    check(sessionService.isSessionCurrent(sessionSnapshot)) { "Account changed" }
                    val response = ApiManager.getInstance().common.walletUpdate(
                        item.wid, "", filePath
                    )
                    if (response.isSuccess) {
                        check(
                            sessionService.runIfSessionCurrent(sessionSnapshot) {
                                item.photo=filePath
                                walletService.upWallet(item)
                            }
                        ) { "Account changed" }
                        withContext(Dispatchers.Main) {
                            if (sessionService.isSessionCurrent(sessionSnapshot)) {
                                // Reassigning the same object makes observers re-read the updated
                                // photo.
                                wallet.value = wallet.value
                                AppUtil.showToast(
                                    AppUtil.getString(
                                        R.string.avatar_update_success
                                    ), ToastView.Type.SUCCESS
                                )
                            }
                        }
                    } else {
                        throw IllegalStateException(response.msg)
                    }
                } catch (cancellationException: CancellationException) {
                    // Rethrown so that cancelling the coroutine, for example when the ViewModel is
                    // cleared, is not reported as an upload failure.
                    throw cancellationException
                } catch (error: Exception) {
                    withContext(Dispatchers.Main) {
                        if (sessionService.isSessionCurrent(sessionSnapshot)) {
                            AppUtil.showToast(
                                AppUtil.getString(
                                    R.string.avatar_update_failer
                                ), ToastView.Type.ERROR
                            )
                        }
                    }
                } finally {
                    // NonCancellable lets the loading indicator be dismissed even after
                    // cancellation, when a plain withContext would throw before running.
                    withContext(NonCancellable + Dispatchers.Main) {
                        AppUtil.dismissLoading()
                    }
                }
            }
        }
    }

    fun toName() {
        // Declared before assignment so the input callback can dismiss the very dialog that
        // invoked it.
        var pop: BasePopupView? = null
        pop = AppUtil.showEdit(
            AppUtil.getString(R.string.edit_wallet_name),
            wallet.value?.wallet?.name.toString()
        ) { input ->
            AppUtil.showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response =
                        ApiManager.getInstance().common.walletUpdate(
                            wallet.value!!.wallet!!.wid,
                            input,""
                        )
                    if (response.isSuccess) {
                        // The stored copy is written first; the in-memory wallet is renamed
                        // afterwards on the main thread before re-posting.
                        val copy = wallet.value!!.wallet!!.copy()
                        copy.name = input
                        walletService.upWallet(copy)
                        withContext(Dispatchers.Main) {
                            wallet.value!!.wallet!!.name = input
                            wallet.postValue(wallet.value)
                            AppUtil.dismissLoading()
                            // The dialog closes only on success; on failure it stays open and an
                            // error toast is shown.
                            pop?.dismiss()
                        }
                    } else {
                        throw Exception(response.msg)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e(e.stackTraceToString())
                    withContext(Dispatchers.Main) {
                        AppUtil.dismissLoading()
                        AppUtil.showToast(
                            AppUtil.getString(R.string.update_wallet_info_failer) + e.message,
                            ToastView.Type.ERROR
                        )
                    }
                }
            }
        }
    }

    fun toExport() {
        DeviceValidUtil.validate(
            onSuccess = {

            })
    }

}

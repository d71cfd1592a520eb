/*
 * Turns transaction status callbacks into toasts and sounds, and handles logout. showTxStatus
 * loads the stored transaction on the IO dispatcher. Swap and bridge types go through
 * receiptNotices, which supplies a state and a tone; every other type goes through
 * transactionNotices, which supplies a result. A null from either notice object ends the call with
 * no toast. logout takes a session snapshot, clears the login only while that snapshot is still
 * current, then routes to login on the main thread.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.TxService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.TransactionReceiptNotice
import xyz.evvario.wallet.util.TransactionResultPresentation
import xyz.evvario.wallet.util.TransactionStatusNotice
import xyz.evvario.wallet.widgets.ToastView

/**
 * Both notice objects are created once per view model, so every showTxStatus call on this instance
 * goes through the same two objects.
 */
class HomeViewModel @Inject constructor(
    val txService: TxService,
    val chainService: ChainService,
    val userService: UserService
) : ViewModel() {
    private val transactionNotices = TransactionStatusNotice()
    private val receiptNotices = TransactionReceiptNotice()

    /**
     * Transaction status callback; shows a toast for the stored transaction.
     */ 
    fun showTxStatus(chainId: String, txId: String, status: String) {
        // All lookups and message building run on IO; only the UI calls are switched to Main with
        // withContext.
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown chainId and txId pair returns quietly without a toast.
            val tx = txService.get(chainId, txId) ?: return@launch
            // This match ignores case, so "swap" or "Bridge" also qualify, whereas the TRANSFER
            // and APPROVAL checks below compare exactly.
            if (tx.type.equals("SWAP", true) || tx.type.equals("BRIDGE", true)) {
                // A null notice means there is nothing to show for this status.
                val notice = receiptNotices.take(tx, status) ?: return@launch
                withContext(Dispatchers.Main) {
                    // Confirmed uses the most detailed text it can: both amounts give a
                    // spent-for-received message, received alone gives a received message, and
                    // neither gives a plain confirmation.
                    val message = when (notice.state) {
                        TransactionResultPresentation.State.CONFIRMED -> {
                            val spent = notice.spent
                            val received = notice.received
                            if (spent != null && received != null) {
                                // The spent amount is paired with tx.ftSymbol and the received
                                // amount with notice.receivedSymbol.
                                java.lang.String.format(
                                    AppUtil.getString(R.string.use_token0_get_token1),
                                    MathUtils.formatBalance(spent),
                                    tx.ftSymbol,
                                    MathUtils.formatBalance(received),
                                    notice.receivedSymbol
                                )
                            } else if (received != null) {
                                java.lang.String.format(
                                    AppUtil.getString(R.string.aex_result_received),
                                    "${MathUtils.formatBalance(received)} ${notice.receivedSymbol}"
                                )
                            } else {
                                AppUtil.getString(R.string.aex_result_confirmed)
                            }
                        }
                        TransactionResultPresentation.State.PENDING -> AppUtil.getString(R.string.aex_result_pending)
                        TransactionResultPresentation.State.SETTLING -> AppUtil.getString(R.string.aex_result_settling)
                        TransactionResultPresentation.State.FAILED -> AppUtil.getString(R.string.aex_result_failed)
                        TransactionResultPresentation.State.PARTIAL -> AppUtil.getString(R.string.aex_result_partial)
                        TransactionResultPresentation.State.REFUNDED -> AppUtil.getString(R.string.aex_result_refunded)
                    }
                    // The tone, not the state, chooses the toast type, and it maps one to one.
                    val toastType = when (notice.tone) {
                        TransactionReceiptNotice.Tone.SUCCESS -> ToastView.Type.SUCCESS
                        TransactionReceiptNotice.Tone.PENDING -> ToastView.Type.PENDING
                        TransactionReceiptNotice.Tone.WARN -> ToastView.Type.WARN
                        TransactionReceiptNotice.Tone.ERROR -> ToastView.Type.ERROR
                    }
                    // Only SUCCESS and ERROR play a sound, both through soundSuccess with
                    // different arguments; PENDING and WARN stay silent.
                    when (notice.tone) {
                        TransactionReceiptNotice.Tone.SUCCESS -> AppUtil.soundSuccess("success")
                        TransactionReceiptNotice.Tone.ERROR -> AppUtil.soundSuccess("error")
                        else -> {}
                    }
                    // Newlines in the resource text become spaces so the toast shows on one line.
                    AppUtil.showToast(message.replace('\n', ' '), toastType)
                }

                // Returning here keeps swap and bridge transactions out of the generic path below.
                return@launch
            }
            // Both the callback status and the stored tx.status are passed in, and a null result
            // stops without a toast.
            val result = transactionNotices.take(chainId, txId, status, tx.status) ?: return@launch
            // Any result other than SUCCESS is handled as a failure for both the text and the
            // toast type.
            val success = result == TransactionStatusNotice.Result.SUCCESS
            val message: String? = if (success) {
                if (tx.type == "TRANSFER") {
                    // The amount is MathUtils.divPow(tx.ftValue, tx.ftDecimal) passed through
                    // formatBalance, followed by the symbol.
                    java.lang.String.format(
                        AppUtil.getString(R.string.send_success),
                        MathUtils.formatBalance(
                            MathUtils.divPow(
                                tx.ftValue,
                                tx.ftDecimal
                            )
                        ),
                        tx.ftSymbol
                    )
                } else if (tx.type == "APPROVAL") {
                    // An ftValue of exactly "-1" selects the unlimited text with no amount, and
                    // any other value is shown as an amount.
                    if (tx.ftValue == "-1") {
                        //解锁额度
                        java.lang.String.format(
                            AppUtil.getString(R.string.token_approve_unlimt_success), tx.ftSymbol)
                    } else {
                        //指定额度
                        java.lang.String.format(
                                AppUtil.getString(R.string.token_approve_amt_success), MathUtils.formatBalance(
                                    MathUtils.divPow(tx.ftValue, tx.ftDecimal)
                                ), tx.ftSymbol
                            )
                    }
                } else {
                    // Any type other than TRANSFER or APPROVAL gets the generic contract text.
                    AppUtil.getString(R.string.contract_exec_success)
                }
            } else {
                if (tx.type == "TRANSFER") {
                    java.lang.String.format(
                            AppUtil.getString(R.string.send_failer), MathUtils.formatBalance(
                                MathUtils.divPow(tx.ftValue, tx.ftDecimal)
                            ), tx.ftSymbol
                        )

                } else if (tx.type == "APPROVAL") {
                    if (tx.ftValue == "-1") {
                        //解锁额度
                        java.lang.String.format(
                            AppUtil.getString(R.string.approve_unlimit_failer), tx.ftSymbol)
                    } else {
                        //指定额度
                        java.lang.String.format(
                                AppUtil.getString(R.string.approve_amt_failer), MathUtils.formatBalance(
                                    MathUtils.divPow(tx.ftValue, tx.ftDecimal)
                                ), tx.ftSymbol
                            )
                    }
                } else {
                    AppUtil.getString(R.string.contract_exec_failer)
                }
            }

            val toastType = if (success) ToastView.Type.SUCCESS else ToastView.Type.ERROR
            withContext(Dispatchers.Main) {
                // Every branch above yields a string, so toString only passes the message on.
                AppUtil.showToast(message.toString(), toastType)
            }
        }
    }

    /**
     * The default argument is read when the method is called, so a caller can pin the user it
     * means to log out.
     */
    fun logout(expectedOwner: Any? = AppUtil.getLoginUser()) {
        val snapshot = userService.captureSession()
        // The check uses identity (!==), so logout goes ahead only if the snapshot holds that very
        // user object, and a stale call for a replaced user does nothing.
        if (snapshot.user !== expectedOwner) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A false return means the session changed after the snapshot, so nothing is
                // navigated or closed.
                if (!userService.clearLoginUserIfCurrent(snapshot)) return@launch

                withContext(Dispatchers.Main) {
                    // This is checked again on Main, so a login that lands between the clear and
                    // this point keeps its screen.
                    if (AppUtil.getLoginUser() != null) return@withContext
                    RouteUtil.navgation("/app/login")
                    // The login route is opened before the activities are finished.
                    AppUtil.finishActivitys()
                }

            } catch (e: Exception) {
                // On any exception the loading view is dismissed and the message is shown as an
                // error, which reads "null" when the exception has no message.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                }
            }
        }
    }
}

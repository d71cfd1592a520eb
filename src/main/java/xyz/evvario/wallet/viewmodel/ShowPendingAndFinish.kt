/*
 * Shows a pending toast saying the transaction was committed, then finishes the current activity
 * if there is one.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

fun SendTransferViewModel.showPendingAndFinish() {
    AppUtil.showToast(AppUtil.getString(R.string.tx_has_commited), ToastView.Type.PENDING)
    AppUtil.currentActivity?.finish()
}

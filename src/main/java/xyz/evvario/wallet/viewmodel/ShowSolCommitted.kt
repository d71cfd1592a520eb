/*
 * Shows a pending "committed" toast, then closes the current activity when one exists, the same as
 * the EVM path.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

private suspend fun SendTransferViewModel.showSolCommitted() {
    AppUtil.showToast(
        AppUtil.getString(R.string.tx_has_commited),
        ToastView.Type.PENDING,
    )
    AppUtil.currentActivity?.finish()
}

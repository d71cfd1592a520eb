/*
 * Toasts a send failure. When submission needs a history review, the outcome is unknown, so a
 * pending message is shown; otherwise the exception message is shown as an error.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

fun SendTransferViewModel.showSendFailure(e: Exception) {
    AppUtil.showToast(
        if (submission.requiresHistoryReview) {
            AppUtil.getString(R.string.transaction_submission_unknown)
        } else {
            e.message.orEmpty()
        },
        if (submission.requiresHistoryReview) ToastView.Type.PENDING else ToastView.Type.ERROR,
    )
    // Only a definite failure clears the stored gas quote, its fetch time and the fee label.
    if (!submission.requiresHistoryReview) {
        gasItem = null
        evmFeeFetchedAt = 0L
        netfee.value = AppUtil.getString(R.string.transfer_live_fee_unavailable)
        status.value = "error"
    }
}

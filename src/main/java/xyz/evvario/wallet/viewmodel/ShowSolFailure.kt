package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

/**
 * Both branches test the same flag, so text and toast type always change together.
 */
private suspend fun SendTransferViewModel.showSolFailure(e: Exception) {
    // When the submission outcome is unknown, show a pending notice instead of the error
    AppUtil.showToast(
        if (submission.requiresHistoryReview) {
            AppUtil.getString(R.string.transaction_submission_unknown)
        } else {
            // A null message gives empty toast text.
            e.message ?: ""
        },
        if (submission.requiresHistoryReview) {
            ToastView.Type.PENDING
        } else {
            ToastView.Type.ERROR
        },
    )
}

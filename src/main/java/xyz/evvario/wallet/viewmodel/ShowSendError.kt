/*
 * Toasts a send failure, choosing the text and style by whether the submission needs a history
 * review.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

@Suppress("FunctionName")
internal fun SendApproveViewModel.showSendError(e: Exception) {
      AppUtil.showToast(
        if (submission.requiresHistoryReview) {
          AppUtil.getString(R.string.transaction_submission_unknown)
        } else {
          e.message ?: ""
        },
        if (submission.requiresHistoryReview) ToastView.Type.PENDING else ToastView.Type.ERROR,
      )
    }

/*
 * Reports a failed EVM submission either as an uncertain outcome or as a plain preparation error.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal suspend fun sendEvmFailed(model: SendSwapViewModel, exception: Exception) {
    // When history review is required, the exception message is not shown; the uncertain flag and
    // a fixed message are used instead.
    if (model.evmSubmission.requiresHistoryReview) {
        model.submissionUncertain.value = true
        model.quoteFailure.value =
            AppUtil.getString(R.string.swap_submission_uncertain)
    } else {
        model.showPreparationFailure(exception.message)
    }
}

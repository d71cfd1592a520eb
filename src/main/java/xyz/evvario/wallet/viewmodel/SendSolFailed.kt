/*
 * Reports a failed Solana submission either as a preparation error or as an uncertain outcome.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.SwapBroadcastException

internal suspend fun sendSolFailed(
    model: SendSwapViewModel,
    signingStarted: Boolean,
    rejection: SwapBroadcastException?,
    exception: Exception
) {
    // A failure before signing started, or a rejection that needs a new quote, shows the exception
    // message. A null rejection counts as not needing one, so any failure after signing starts is
    // marked uncertain.
    if (!signingStarted || rejection?.needsNewQuote == true) {
        model.showPreparationFailure(exception.message)
    } else {
        model.submissionUncertain.value = true
        model.quoteFailure.value =
            AppUtil.getString(R.string.swap_submission_uncertain)
    }
}

/*
 * Clears the verification, shows failure text built from the message and the security-incomplete
 * string, then releases the pending action.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.TradeFailureMessage

internal class VerificationFailedAction(private val viewModel: SendSwapViewModel) {
    operator fun invoke(message: String) {
        viewModel.invalidateVerification()
        viewModel.quoteFailure.value = TradeFailureMessage.visible(
            message,
            AppUtil.getString(R.string.aex_swap_security_incomplete)
        )
        viewModel.releaseAction()
    }
}

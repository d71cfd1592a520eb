package xyz.evvario.wallet.trading.perps

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import xyz.evvario.wallet.R

/**
 * Submits a prepared native order.
 */
internal suspend fun submitPreparedOrder(
    owner: PerpetualTradeFragment.AccountIdentity,
    prepared: PreparedNativeOrder,
    fragment: PerpetualTradeFragment,
) {
    try {
        // The order must belong to the same account it was prepared for.
        if (!owner.matches(PerpetualTradeFragment.AccountIdentity(prepared.userId, prepared.walletId, prepared.address))) {
            error(fragment.getString(R.string.x_perps_trade_account_changed))
        }
        // This is checked again just before sending, since the page or the selected account may
        // have changed.
        if (!fragment.isPageResumed || !owner.isCurrentSelection()) {
            error(fragment.getString(R.string.x_perps_trade_account_changed))
        }
        fragment.binding.actionStatus.setText(R.string.x_perps_trade_authorizing)
        val submission =
            fragment.trades.submit(prepared, fragment.viewLifecycleOwner)
        fragment.showSubmission(submission, owner)
    } catch (error: CancellationException) {
        val failure =
            if (error is TimeoutCancellationException) {
                fragment.getString(R.string.x_perps_trade_submit_timeout)
            } else {
                PerpDisplayText.error(fragment.requireContext(), error.message)
            }
        fragment.showSubmission(
            prepared.submissionProgress.interrupted(
                cloid = prepared.cloid,
                resolution =
                    fragment.getString(
                        R.string.x_perps_trade_interrupted_before_send,
                        failure,
                    ),
                status = fragment.getString(R.string.x_perps_trade_interrupted),
            ),
            owner,
        )
        throw error
    } catch (error: Exception) {
        fragment.snapshot = null
        if (fragment.viewBinding != null) {
            fragment.binding.actionStatus.text =
                fragment.getString(
                    R.string.x_perps_trade_action_failed,
                    fragment.errorText(error),
                )
        }
    } finally {
        // Always clears the busy flag. Controls and polling are touched only while the view still
        // exists.
        fragment.actionBusy = false
        if (fragment.viewBinding != null) {
            fragment.updateControls()
            if (fragment.foreground) {
                fragment.startPolling()
            }
        }
    }
}

/*
 * Waits briefly, then prepares and publishes an order review tied to one revision and schedules
 * that review's expiry. The review is rejected if the prepared account no longer matches the
 * current selection. Nothing is rendered if the page is not resumed or publish returns false.
 * Errors and the loading state are written only while the revision is still current.
 */
package xyz.evvario.wallet.trading.perps

import android.view.View
import androidx.lifecycle.lifecycleScope
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R

private class ScheduleReviewJob(
    private val owner: PerpetualTradeFragment.AccountIdentity,
    private val fragment: PerpetualTradeFragment,
    private val revision: Long,
    private val input: PerpOrderInput
) {
    suspend fun execute() {
        try {
            // If the coroutine is cancelled during this wait, the exception is rethrown below and
            // nothing is prepared.
            delay(350L)
            val order = PerpReviewPreparation.run { fragment.trades.prepare(input) }
            val currentOwner = owner.matches(
                PerpetualTradeFragment.AccountIdentity(
                    order.userId,
                    order.walletId,
                    order.address
                )
            ) && owner.isCurrentSelection()
            // check throws IllegalStateException carrying the localised message, which the generic
            // handler shows as the error text.
            check(currentOwner) { fragment.getString(R.string.x_perps_trade_account_changed) }
            if (!fragment.isPageResumed()) return
            if (!fragment.review.publish(revision, order, order.order.expiresAfter)) return

            val asset = order.marketIdentity.collateralSymbol.orEmpty()
            // Size 2 at a limit price of 100 with a fee rate of 0.0005 gives a notional of 200 and
            // a fee of 0.1, rounded up at six places.
            val notional = order.size.multiply(order.limitPrice)
            val estimatedFee = notional.multiply(order.maximumFeeRate)
                .setScale(6, RoundingMode.UP)
                .stripTrailingZeros()
            fragment.binding.orderSummary.text = fragment.getString(
                R.string.x_perps_compact_review,
                notional.stripTrailingZeros().toPlainString(),
                asset,
                estimatedFee.toPlainString()
            ) + (if (order.leverageAction != null) {
                "\n" + fragment.getString(R.string.x_perps_compact_leverage_change, order.input.leverage)
            } else {
                ""
            }) + "\n" + fragment.getString(R.string.x_wallet_perp_fee_inactive)
            fragment.binding.orderDetails.visibility = View.VISIBLE
            fragment.binding.orderDetails.setText(
                if (order.input.isMarket) {
                    R.string.x_perps_compact_market_details
                } else {
                    R.string.x_perps_compact_details
                }
            )
            fragment.reviewExpiry = fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The timer fires at once if expiresAfter has already passed. It clears the review
                // only while the revision is unchanged and no action is busy, then reschedules if
                // trading is possible.
                delay((order.order.expiresAfter - System.currentTimeMillis()).coerceAtLeast(0))
                if (fragment.review.revision == revision && !fragment.actionBusy) {
                    fragment.review.invalidate()
                    fragment.binding.orderSummary.setText(R.string.x_trade_quote_expired)
                    fragment.updateControls()
                    if (fragment.canTrade()) fragment.scheduleReview()
                }
            }
        } catch(cancellation: CancellationException) {
            // Cancellation is rethrown so that it is never shown as a review error.
            throw cancellation
        } catch (error: Exception) {
            if (fragment.review.revision == revision && fragment.viewBinding != null) {
                fragment.reviewFailure = PerpReviewFailure.from(error)
                fragment.binding.orderSummary.text = fragment.errorText(error)
            }
        } finally {
            // This runs after success, early return, failure or cancellation, so the current
            // revision never stays marked as loading.
            if (fragment.review.revision == revision && fragment.viewBinding != null) {
                fragment.reviewLoading = false
                fragment.updateControls()
            }
        }
    }
}

internal suspend fun PerpetualTradeFragment.scheduleReviewRequest(
    owner: PerpetualTradeFragment.AccountIdentity, revision: Long, input: PerpOrderInput,
) = ScheduleReviewJob(owner, this, revision, input).execute()

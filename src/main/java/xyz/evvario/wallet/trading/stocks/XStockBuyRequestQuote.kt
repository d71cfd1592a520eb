/*
 * Waits out a debounce, then fetches a trade preview for the selected stock and amount. It
 * publishes the quote only if the fragment is resumed, still on that stock, and the review accepts
 * this revision. A published quote caches token units by mint, enables confirmation if it can be
 * submitted and is fresh, and launches an expiry job that disables confirmation once the 45
 * seconds run out. Failures show an issue text, and busy state is cleared only for the current
 * revision.
 */
package xyz.evvario.wallet.trading.stocks

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.markets.XStock

internal class XStockBuyRequestQuote(
    private val debounceMs: Long,
    private val fragment: XStockBuyFragment,
    private val selected: XStock,
    private val amount: BigInteger,
    private val revision: Long,
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // If this coroutine is cancelled during the wait, the request ends before any status
            // change or fetch.
            delay(debounceMs)
            fragment.binding.xBuyStatus.setText(R.string.x_buy_loading)
            val quoted = fragment.trades.preview(selected, amount, fragment.payment, fragment.side)
            // A quote stays valid for 45 seconds after the order was created.
            if (!fragment.isResumed || fragment.stock != selected || !fragment.review.publish(revision, quoted, quoted.order.createdAt + 45_000)) {
                return
            }
            quoted.tokenUnits?.let { fragment.unitsCache[selected.mint] = it }
            // For a sell entered as an amount rather than a percentage, the quote is dropped and a
            // new one requested if the input no longer parses to the quoted amount.
            if (fragment.side == StockSide.SELL && fragment.percentageRaw == null && runCatching { fragment.inputAmount() }.getOrNull() != amount) {
                fragment.requestQuote()
                return
            }
            fragment.preview = quoted
            fragment.binding.xBuyReview.text = fragment.summary(quoted, false)
            fragment.binding.xBuyStatus.text = quoted.issue?.let(fragment::issueText).orEmpty()
            fragment.binding.xBuyConfirm.isEnabled = quoted.canSubmit && quoted.order.fresh(System.currentTimeMillis())
            fragment.binding.xBuyInstructions.isVisible = true
            fragment.expiry = fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Example: for an order created 40,000 ms ago the job waits 5,000 ms; for one
                // older than 45 seconds the wait is zero, so it expires at once.
                delay((quoted.order.createdAt + 45_000 - System.currentTimeMillis()).coerceAtLeast(0))
                if (!fragment.isResumed || !fragment.review.expire(revision, quoted)) return@launch
                fragment.preview = null
                fragment.binding.xBuyConfirm.isEnabled = false
                fragment.binding.xBuyStatus.setText(R.string.x_buy_quote_changed)
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            if (fragment.review.revision == revision) {
                fragment.binding.xBuyStatus.setText(fragment.issueText((failure as? StockTradeException)?.issue ?: StockTradeIssue.NETWORK))
            }
        } finally {
            // Only the latest revision clears the quoting and busy flags, so a superseded request
            // does not unlock the form while a newer one is in flight.
            if (fragment.review.revision == revision) {
                fragment.quoting = false
                fragment.busy(false)
            }
        }
    }
}

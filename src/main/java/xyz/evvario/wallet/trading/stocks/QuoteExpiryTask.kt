package xyz.evvario.wallet.trading.stocks

import kotlinx.coroutines.delay

internal class QuoteExpiryTask(
    private val result: StockBuyPreview,
    private val fragment: XStockBuyFragment,
    private val revision: Long,
) {
    // Waits until 45 s after the order was created, then expires the quote if it is still the current one.
    suspend operator fun invoke() {
        // An already-past deadline gives a negative wait, clamped to 0 so expiry runs at once.
        delay((result.order.createdAt + 45_000 - System.currentTimeMillis()).coerceAtLeast(0))
        // A newer revision or an active submit means this task is stale and must not clear
        // anything.
        if (!fragment.submitting && fragment.review.revision == revision) {
            fragment.review.invalidate()
            fragment.binding.xBuyConfirm.isEnabled = false
            fragment.quoting = false
            fragment.busy(false)
            fragment.binding.xBuyStatus.text = fragment.issueText(StockTradeIssue.EXPIRED)
            // Requotes only while resumed and the expired preview was submittable.
            if (fragment.isResumed && result.canSubmit) fragment.requestQuote()
        }
    }
}

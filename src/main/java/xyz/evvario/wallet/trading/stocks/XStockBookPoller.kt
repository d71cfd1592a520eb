/*
 * Polls the selected stock's order book into the fragment's market panel while the fragment stays
 * resumed on that stock. It idles in 5-second steps while the stream is live, and marks the panel
 * stale after a failed fetch.
 */
package xyz.evvario.wallet.trading.stocks

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import xyz.evvario.wallet.markets.XStock

internal class XStockBookPoller(
    private val fragment: XStockBuyFragment,
    private val selected: XStock,
    private val stream: StateFlow<XStockMarketStream.State>,
) {
    suspend operator fun CoroutineScope.invoke() {
        var errors = 0
        while (isActive && fragment.isResumed && fragment.stock == selected) {
            if (stream.value.live) {
                delay(5_000)
                continue
            }
            val failure = try {
                val book = XStockMarketClient.book(selected)
                // The stock and resumed state are checked again after the suspending fetch, since
                // the fragment may have paused or switched stock in the meantime.
                if (fragment.isResumed && fragment.stock == selected) fragment.binding.xStockMarketPanel.showBook(book)
                false
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                true
            }
            // One success resets the count, so waits run 3s, 6s and 12s, then 24s from the third
            // straight failure on.
            errors = if (failure) errors + 1 else 0
            if (failure) fragment.binding.xStockMarketPanel.freshness(true)
            // Exponential backoff on consecutive failures, capped at 30 seconds.
            delay((3_000L shl errors.coerceAtMost(3)).coerceAtMost(30_000L))
        }
    }
}

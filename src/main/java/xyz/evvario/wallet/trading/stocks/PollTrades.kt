/*
 * Polls recent trades for the selected stock and shows them on the panel, but only while the
 * market stream is not live. While the stream is live it idles in 5-second steps.
 */
package xyz.evvario.wallet.trading.stocks

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import xyz.evvario.wallet.markets.XStock

internal suspend fun CoroutineScope.pollTrades(
    fragment: XStockBuyFragment,
    selected: XStock,
    stream: StateFlow<XStockMarketStream.State>,
) {
    var failures = 0
    while (isActive && fragment.isResumed && fragment.stock == selected) {
            if (stream.value.live) {
                delay(5000L)
                continue
            }
            try {
                val trades = XStockMarketClient.trades(selected)
                // Checked again after the suspending request, because the fragment may have paused
                // or switched stock in the meantime.
                if (fragment.isResumed && fragment.stock == selected) fragment.binding.xStockMarketPanel.showTrades(trades)
                // A single success restores the 8-second interval.
                failures = 0
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failures++
            }
        // Poll less often once a request has failed.
        delay(if (failures == 0) 8000L else 20000L)
    }
}

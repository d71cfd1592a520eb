/*
 * Every 15 seconds, while the fragment is resumed and still shows the selected stock, this fetches
 * all tickers. If the stream is live it folds them into the fragment's quotes, otherwise it
 * renders them directly. It then re-renders the stream state. A failed fetch marks the status
 * stale and the loop carries on.
 */
package xyz.evvario.wallet.trading.stocks

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import xyz.evvario.wallet.R
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.markets.XStockQuote

internal suspend fun CoroutineScope.pollTickers(
    fragment: XStockBuyFragment,
    selected: XStock,
    stream: StateFlow<XStockMarketStream.State>,
    renderedTicker: Ref.ObjectRef<StockTicker?>,
) {
    while (isActive && fragment.isResumed && fragment.stock == selected) {
            try {
                val tickers = XStockMarketClient.tickers()
                // When the stream is live, the selected stock's own ticker is skipped, and mints
                // the catalog can't find are dropped.
                if (stream.value.live) {
                    fragment.quotes += tickers.value
                        .filterKeys { mint -> mint != selected.mint }
                        .mapNotNull { (mint, ticker) ->
                            XStockCatalog.find("900", mint)?.let { mint to XStockQuote(it, ticker.price, ticker.dayChange) }
                        }
                        .toMap()
                } else {
                    fragment.renderTickers(tickers)
                    renderedTicker.element = null
                }
                XStockBuyFragment.renderStream(fragment, selected, renderedTicker, stream.value)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the loop stops instead of treating it as a stale
                // fetch.
                throw e
            } catch (e: Exception) {
                fragment.binding.xStocksStatus.setText(R.string.x_market_stale)
            }
        delay(15000L)
    }
}

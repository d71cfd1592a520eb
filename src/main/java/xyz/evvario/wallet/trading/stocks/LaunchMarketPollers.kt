/*
 * Starts five sibling coroutines in the receiver scope. Together they keep the buy screen's market
 * views updated for one selected stock.
 */
package xyz.evvario.wallet.trading.stocks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.evvario.wallet.markets.XStock

internal fun CoroutineScope.launchMarketPollers(
    fragment: XStockBuyFragment,
    selected: XStock,
    stream: StateFlow<XStockMarketStream.State>,
    renderedTicker: Ref.ObjectRef<StockTicker?>,
) {
    // The sample stream and the ticker poller share renderedTicker; the ticker poller clears it
    // when it renders tickers itself.
    launch { XStockBuySampleStream(stream, fragment, selected, renderedTicker).run { invoke() } }
    launch { XStockBookPoller(fragment, selected, stream).run { invoke() } }
    launch { pollTrades(fragment, selected, stream) }
    launch { pollTickers(fragment, selected, stream, renderedTicker) }
    launch { tickFreshness(fragment) }
}

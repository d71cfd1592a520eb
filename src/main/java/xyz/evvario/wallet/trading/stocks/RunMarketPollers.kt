/*
 * Runs the market pollers inside a supervisor scope, so one poller failing does not cancel the
 * others, and suspends until every poller finishes.
 */
package xyz.evvario.wallet.trading.stocks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.StateFlow
import xyz.evvario.wallet.markets.XStock

internal suspend fun runMarketPollers(
    fragment: XStockBuyFragment,
    selected: XStock,
    stream: StateFlow<XStockMarketStream.State>,
    renderedTicker: Ref.ObjectRef<StockTicker?>,
) {
    supervisorScope { launchMarketPollers(fragment, selected, stream, renderedTicker) }
}

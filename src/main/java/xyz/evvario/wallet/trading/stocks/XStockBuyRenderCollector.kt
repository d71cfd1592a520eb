/*
 * Passes each emitted market stream state to XStockBuyFragment.renderStream, along with the
 * fragment, selected stock and mutable ticker reference given at construction.
 */
package xyz.evvario.wallet.trading.stocks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import xyz.evvario.wallet.markets.XStock

internal class XStockBuyRenderCollector(
    private val fragment: XStockBuyFragment,
    private val selected: XStock,
    private val renderedTicker: Ref.ObjectRef<StockTicker?>,
) : FlowCollector<XStockMarketStream.State> {
    override suspend fun emit(value: XStockMarketStream.State) {
        XStockBuyFragment.renderStream(fragment, selected, renderedTicker, value)
    }
}

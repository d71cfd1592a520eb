/*
 * Collects the market stream at most once every 100 ms and hands each sampled state to a render
 * collector for the selected stock. States that arrive between samples are dropped.
 */
package xyz.evvario.wallet.trading.stocks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.sample
import xyz.evvario.wallet.markets.XStock

internal class XStockBuySampleStream(
    private val stream: StateFlow<XStockMarketStream.State>,
    private val fragment: XStockBuyFragment,
    private val selected: XStock,
    private val renderedTicker: Ref.ObjectRef<StockTicker?>,
) {
    suspend operator fun CoroutineScope.invoke() {
        stream.sample(100).collect(XStockBuyRenderCollector(fragment, selected, renderedTicker))
    }
}

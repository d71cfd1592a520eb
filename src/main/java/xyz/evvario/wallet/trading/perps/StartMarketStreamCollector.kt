/*
 * Stores each market state for one coin on the fragment and re-renders the public market view.
 */
package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for market stream state.
 */
internal class StartMarketStreamCollector(
    private val fragment: PerpetualTradeFragment,
    private val coin: String
) : FlowCollector<PerpMarketStream.State> {

    override suspend fun emit(value: PerpMarketStream.State) {
        // Drops the state if the fragment is in the background, has no view binding, or now shows
        // a symbol other than this collector's coin.
        if (!fragment.foreground ||
            fragment.viewBinding == null ||
            fragment.selectedSymbol != coin
        ) {
            return
        }
        fragment.publicMarket = value
        fragment.renderPublicMarket()
    }
}

/*
 * Passes market stream states to a collector that renders them on the trade fragment.
 */
package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.sample

/**
 * Collects market stream updates.
 */
internal suspend fun collectMarketStream(
    stream: StateFlow<PerpMarketStream.State>,
    fragment: PerpetualTradeFragment,
    coin: String,
) {
    // sample(100L) forwards at most the latest state in each 100 ms window, so a burst of updates
    // renders once.
    stream.sample(100L).collect(StartMarketStreamCollector(fragment, coin))
}

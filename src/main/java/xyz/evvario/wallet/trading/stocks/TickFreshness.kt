/*
 * Calls the panel's freshness update once a second until cancelled, with no resumed or stock
 * check.
 */
package xyz.evvario.wallet.trading.stocks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.tickFreshness(fragment: XStockBuyFragment) {
    while (isActive) {
        delay(1000L)
        fragment.binding.xStockMarketPanel.freshness()
    }
}

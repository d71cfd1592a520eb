/*
 * Fetches market stats for the requested coin and discards stale results. It renders the stats, or
 * null on failure, and adds an unavailable message to failures before updating the status.
 */
package xyz.evvario.wallet.trading.perps

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.R

private suspend fun CoroutineScope.refreshStats(
    view: PerpetualMarketChartView,
    candleDone: Ref.BooleanRef,
    candleFailed: Ref.BooleanRef,
    requestedCoin: String,
    requestedInterval: PerpetualCandleInterval,
    token: Long,
    currentOwner: LifecycleOwner?,
    failures: MutableList<String>,
) {
    val result = view.attempt { view.source.stats(requestedCoin) }
    // Drop results of a refresh that has since been superseded.
    if (!view.isCurrent(token, currentOwner, requestedCoin, requestedInterval)) return
    view.renderStats(result.getOrNull())
    // Only a fetch failure adds a message here, whereas the order book also reports an empty
    // result.
    if (result.isFailure) failures += view.context.getString(R.string.x_chart_stats_unavailable)
    view.updateStatus(candleDone, candleFailed, requestedCoin, failures)
}

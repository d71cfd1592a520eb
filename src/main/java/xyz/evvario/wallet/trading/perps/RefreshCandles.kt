/*
 * Fetches candles for the requested coin and interval through view.attempt and drops the result if
 * the refresh is no longer current. It then records completion and failure in the shared flag refs
 * and draws the chart before the view's status is updated.
 */
package xyz.evvario.wallet.trading.perps

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.R

private suspend fun CoroutineScope.refreshCandles(
    view: PerpetualMarketChartView,
    candleDone: Ref.BooleanRef,
    candleFailed: Ref.BooleanRef,
    requestedCoin: String,
    requestedInterval: PerpetualCandleInterval,
    token: Long,
    currentOwner: LifecycleOwner?,
    failures: MutableList<String>,
) {
    val result = view.attempt { view.source.candles(requestedCoin, requestedInterval) }
    // Drop results of a refresh that has since been superseded.
    if (!view.isCurrent(token, currentOwner, requestedCoin, requestedInterval)) return
    // The flags are set only after the currency check, so a stale request never marks the current
    // refresh as done or failed.
    candleDone.element = true
    candleFailed.element = result.isFailure
    result.getOrNull()?.let { cached ->
        view.renderedCandles = cached
        view.chart.show(cached.points, requestedInterval)
    }
    result.exceptionOrNull()?.let {
        // On failure, candles already rendered stay on the chart, and the error message replaces
        // the chart only when nothing has been drawn yet.
        if (view.renderedCandles?.points.isNullOrEmpty()) {
            view.chart.show(emptyList(), requestedInterval, view.context.getString(R.string.x_chart_load_failed))
        }
    }
    view.updateStatus(candleDone, candleFailed, requestedCoin, failures)
}

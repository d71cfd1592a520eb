/*
 * Loads candles, and optionally the order book and recent trades, for one coin and interval in
 * separate coroutines and applies each result to a PerpetualMarketChartView. Results are applied
 * only while isCurrent still matches the request, so answers for an older request are dropped. The
 * coroutines share local failure state, which updateStatus turns into one status line.
 */
package xyz.evvario.wallet.trading.perps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.refreshChart(
    view: PerpetualMarketChartView,
    requestedCoin: String,
    requestedInterval: PerpetualCandleInterval,
    token: Long,
    currentOwner: LifecycleOwner
) {
    // Each failing side request appends its label here, so every later status update lists all
    // failures so far.
    val failures = mutableListOf<String>()
    // Until the candle coroutine sets this, updateStatus returns early. Example: the order book
    // fails first and nothing shows; candles then load and the status names "order book".
    var renderedCandles = false
    var failedWithoutVisibleCandles = false
    launch {
        val loaded = runCatching {
            view.candleReader(requestedCoin, requestedInterval)
        }.getOrElse {
            // A failure for an outdated request leaves the view and status untouched.
            if (!isCurrent(view, token, currentOwner, requestedCoin, requestedInterval)) return@launch
            // Fall back to the cached candles when the live request fails.
            val cached = view.readCachedCandles(requestedCoin, requestedInterval)
            if (cached != null) {
                view.renderedCandles = cached
                view.priceVisualization.setPriceRange(cached.minimumPrice, cached.maximumPrice)
                view.volumeVisualization.setVolumes(cached.points.map { it.volume })
            }
            // Set even with no cached data; updateStatus then shows the cached-failure text if the
            // view holds points, else the load-failed text.
            renderedCandles = true
            failedWithoutVisibleCandles = true
            updateStatus(renderedCandles, view, failedWithoutVisibleCandles, requestedCoin, failures)
            return@launch
        }
        // The cache is written before the currency check, so a dropped response is still stored.
        val cached = view.writeCachedCandles(requestedCoin, requestedInterval, loaded)
        if (!isCurrent(view, token, currentOwner, requestedCoin, requestedInterval)) return@launch
        renderedCandles = true
        view.renderedCandles = cached
        view.priceVisualization.setPriceRange(cached.minimumPrice, cached.maximumPrice)
        view.volumeVisualization.setVolumes(cached.points.map { it.volume })
        updateStatus(renderedCandles, view, failedWithoutVisibleCandles, requestedCoin, failures)
    }
    if (view.showOrderBook) {
        launch {
            runCatching { view.orderBookReader(requestedCoin) }
                .onSuccess {
                    if (!isCurrent(view, token, currentOwner, requestedCoin, requestedInterval)) return@launch
                    // A successful order book changes no status text.
                    view.orderBook = it
                }.onFailure {
                    if (isCurrent(view, token, currentOwner, requestedCoin, requestedInterval)) {
                        failures += "order book"
                        updateStatus(renderedCandles, view, failedWithoutVisibleCandles, requestedCoin, failures)
                    }
                }
        }
    }
    if (!view.compactMode) {
        launch {
            runCatching { view.tradesReader(requestedCoin) }
                .onSuccess {
                    if (!isCurrent(view, token, currentOwner, requestedCoin, requestedInterval)) return@launch
                    view.trades = it
                }.onFailure {
                    if (isCurrent(view, token, currentOwner, requestedCoin, requestedInterval)) {
                        failures += "recent trades"
                        updateStatus(renderedCandles, view, failedWithoutVisibleCandles, requestedCoin, failures)
                    }
                }
        }
    }
}

/**
 * True only while the view still serves this request: same generation token, same owner instance,
 * same coin and interval, attached to a window, and owner at least STARTED.
 */
internal fun isCurrent(
    view: PerpetualMarketChartView,
    token: Long,
    currentOwner: LifecycleOwner,
    coin: String,
    interval: PerpetualCandleInterval
): Boolean = view.generation == token && view.owner === currentOwner && view.coin == coin &&
    view.interval == interval && view.isAttachedToWindow &&
    currentOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

internal fun updateStatus(
    hasChart: Boolean,
    view: PerpetualMarketChartView,
    failedWithoutVisibleCandles: Boolean,
    coin: String,
    failures: List<String>
) {
    if (!hasChart) return
    // Branch order sets priority: cached failure, plain failure, no candles, then side failures
    // joined with " · ", e.g. "order book · recent trades", else the updated time.
    view.status.text = when {
        failedWithoutVisibleCandles && view.renderedCandles != null && !view.renderedCandles?.points.isNullOrEmpty() ->
            view.context.getString(xyz.evvario.wallet.R.string.x_chart_cached_failure, coin, PerpetualMarketChartView.refreshTime(view.renderedCandles!!.fetchedAt))
        failedWithoutVisibleCandles ->
            view.context.getString(xyz.evvario.wallet.R.string.x_chart_load_failed)
        view.renderedCandles?.points.isNullOrEmpty() ->
            view.context.getString(xyz.evvario.wallet.R.string.x_chart_candles_unavailable)
        failures.isNotEmpty() -> view.context.getString(xyz.evvario.wallet.R.string.x_chart_partial, coin, failures.joinToString(" · "))
        else -> view.context.getString(xyz.evvario.wallet.R.string.x_chart_updated, coin, PerpetualMarketChartView.refreshTime(view.renderedCandles!!.fetchedAt))
    }
}

/*
 * Fetches the order book for the requested coin and drops stale results. It then stores, renders
 * and publishes the book, and adds a message to the shared failures list before updating the
 * status.
 */
package xyz.evvario.wallet.trading.perps

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.R

private suspend fun CoroutineScope.refreshOrderBook(
    view: PerpetualMarketChartView,
    candleDone: Ref.BooleanRef,
    candleFailed: Ref.BooleanRef,
    requestedCoin: String,
    requestedInterval: PerpetualCandleInterval,
    token: Long,
    currentOwner: LifecycleOwner?,
    failures: MutableList<String>,
) {
    val result = view.attempt { view.source.orderBook(requestedCoin) }
    // Drop results of a refresh that has since been superseded.
    if (!view.isCurrent(token, currentOwner, requestedCoin, requestedInterval)) return
    // A failed fetch stores null, so the book is cleared and the listener receives null instead of
    // the previous book.
    view.lastOrderBook = result.getOrNull()
    view.renderBook(view.lastOrderBook)
    view.onOrderBookChanged?.invoke(view.lastOrderBook)
    // Because && binds tighter than ||, a book with neither bids nor asks is reported as
    // unavailable, the same as a failed fetch.
    if (result.isFailure || view.lastOrderBook?.bids.isNullOrEmpty() && view.lastOrderBook?.asks.isNullOrEmpty()) {
        failures += view.context.getString(R.string.x_chart_book_unavailable)
    }
    view.updateStatus(candleDone, candleFailed, requestedCoin, failures)
}

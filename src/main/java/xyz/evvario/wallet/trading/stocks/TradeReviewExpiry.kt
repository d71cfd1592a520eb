package xyz.evvario.wallet.trading.stocks

import xyz.evvario.wallet.trading.TradeReview

/**
 * Expires a published quote at the end of its window. A value is published only under the
 * revision its request read, and any later request or invalidation moves the revision on, so a
 * matching revision means [value] is still the one under review: the review is invalidated and
 * true returned. Otherwise nothing changes.
 */
internal fun <T> TradeReview<T>.expire(revision: Long, @Suppress("UNUSED_PARAMETER") value: T): Boolean {
    if (this.revision != revision) return false
    invalidate()
    return true
}

/*
 * Pairs a value with its fetch time; a fetch time in the future also counts as stale.
 */
package xyz.evvario.wallet.trading.stocks

data class StockMarketValue<T>(val value: T, val fetchedAt: Long) {
    fun stale(now: Long, maxAgeMs: Long = 15_000L): Boolean =
        now < fetchedAt || now - fetchedAt > maxAgeMs
}

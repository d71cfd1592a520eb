package xyz.evvario.wallet.trading.perps

// Candle points together with the time they were fetched.
data class CachedPerpetualCandles(val points: List<PerpetualCandle>, val fetchedAt: Long) {
    /** Lowest low and highest high of the points; null when there are none. */
    val minimumPrice get() = points.minOfOrNull { it.low }
    val maximumPrice get() = points.maxOfOrNull { it.high }
}

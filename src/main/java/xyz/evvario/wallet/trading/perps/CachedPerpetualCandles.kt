package xyz.evvario.wallet.trading.perps

// Candle points together with the time they were fetched.
data class CachedPerpetualCandles(val points: List<PerpetualCandle>, val fetchedAt: Long)

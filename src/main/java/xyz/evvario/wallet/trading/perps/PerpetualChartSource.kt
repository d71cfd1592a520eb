/*
 * Suspending reads of a coin's market stats, order book and candles, plus a non-suspending candle
 * lookup that returns null when it has nothing.
 */
package xyz.evvario.wallet.trading.perps

interface PerpetualChartSource {
    suspend fun stats(coin: String): PerpetualMarketStats

    suspend fun orderBook(coin: String): PerpetualOrderBook

    suspend fun candles(
        coin: String,
        interval: PerpetualCandleInterval,
    ): CachedPerpetualCandles

    fun cachedCandles(
        coin: String,
        interval: PerpetualCandleInterval,
    ): CachedPerpetualCandles?
}

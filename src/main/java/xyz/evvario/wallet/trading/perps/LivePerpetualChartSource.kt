/*
 * Serves perpetual chart data from HyperliquidMarketDetailsClient. Candle fetches are retried,
 * stamped with the fetch time and stored in one shared cache, which cachedCandles reads without
 * any network call. Order books and stats pass through uncached.
 */
package xyz.evvario.wallet.trading.perps

internal object LivePerpetualChartSource : PerpetualChartSource {
    private val cache = PerpetualCandleCache()

    override fun cachedCandles(
        coin: String,
        interval: PerpetualCandleInterval,
    ): CachedPerpetualCandles? = cache.get(coin, interval)

    override suspend fun candles(
        coin: String,
        interval: PerpetualCandleInterval,
    ): CachedPerpetualCandles {
        val candles = retryPublicMarketRead {
            HyperliquidMarketDetailsClient.candles(coin, interval)
        }
        val cached = CachedPerpetualCandles(
            points = candles,
            fetchedAt = System.currentTimeMillis(),
        )
        // Stored only after a successful fetch, so a failed read leaves the previous entry in
        // place.
        cache.put(coin, interval, cached)
        return cached
    }

    override suspend fun orderBook(coin: String): PerpetualOrderBook =
        HyperliquidMarketDetailsClient.orderBook(coin)

    override suspend fun stats(coin: String): PerpetualMarketStats =
        HyperliquidMarketDetailsClient.stats(coin)
}

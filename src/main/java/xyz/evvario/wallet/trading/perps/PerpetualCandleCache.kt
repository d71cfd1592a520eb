/*
 * Keeps fetched candle series per coin and interval, serving each for up to two minutes and
 * holding at most 24 entries; both methods lock the same instance.
 */
package xyz.evvario.wallet.trading.perps

import java.util.LinkedHashMap

class PerpetualCandleCache(
    private val clock: () -> Long = System::currentTimeMillis,
) {
    // Access-ordered so the least recently used entry is evicted first.
    private val values = LinkedHashMap<Pair<String, PerpetualCandleInterval>, CachedPerpetualCandles>(
        24,
        0.75f,
        true,
    )

    @Synchronized
    operator fun get(
        coin: String,
        interval: PerpetualCandleInterval,
    ): CachedPerpetualCandles? {
        val key = coin to interval
        // An entry fetched at 1_000 is served until the clock reads 121_000; a negative age, with
        // the clock behind fetchedAt, also counts as stale and removes the entry.
        return values[key]?.takeIf { clock() - it.fetchedAt in 0..120_000 }
            ?: run {
                values.remove(key)
                null
            }
    }

    @Synchronized
    fun put(
        coin: String,
        interval: PerpetualCandleInterval,
        value: CachedPerpetualCandles,
    ) {
        // Stores a new list of the points rather than the caller's list.
        values[coin to interval] = value.copy(points = value.points.toList())
        if (values.size > 24) values.remove(values.keys.first())
    }
}

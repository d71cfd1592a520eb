// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: the indices the charts can draw and how each is computed from the closes, highs and lows.
// calculate gives one list per line, one value per entry (null where the window is not full yet).
package com.github.wangyiqian.stockchart.index

import com.github.wangyiqian.stockchart.entities.IKEntity
import kotlin.math.max
import kotlin.math.sqrt

sealed class Index(val periods: List<Int>) {
    abstract fun calculate(entities: List<IKEntity>): List<List<Float?>>

    class MA(periods: List<Int> = listOf(5, 10, 20)) : Index(periods) {
        override fun calculate(entities: List<IKEntity>) = periods.map { ma(entities.map { e -> e.closePrice }, it) }
    }

    class EMA(periods: List<Int> = listOf(5, 10, 20)) : Index(periods) {
        override fun calculate(entities: List<IKEntity>) = periods.map { ema(entities.map { e -> e.closePrice }, it) }
    }

    /** Middle band: MA(n); upper and lower: the middle plus and minus 2 standard deviations. */
    class BOLL(periods: List<Int> = listOf(20)) : Index(periods) {
        override fun calculate(entities: List<IKEntity>): List<List<Float?>> {
            val closes = entities.map { it.closePrice }
            val n = periods[0]
            val mid = ma(closes, n)
            val sd = closes.indices.map { i ->
                mid[i]?.let { m -> sqrt((i - n + 1..i).sumOf { ((closes[it] - m) * (closes[it] - m)).toDouble() } / n).toFloat() }
            }
            return listOf(mid.mapIndexed { i, m -> m?.plus(2 * sd[i]!!) }, mid, mid.mapIndexed { i, m -> m?.minus(2 * sd[i]!!) })
        }
    }

    /** DIF = EMA(12) - EMA(26), DEA = EMA(9) of DIF, MACD = 2 * (DIF - DEA). */
    class MACD(periods: List<Int> = listOf(12, 26, 9)) : Index(periods) {
        override fun calculate(entities: List<IKEntity>): List<List<Float?>> {
            val closes = entities.map { it.closePrice }
            val fast = ema(closes, periods[0])
            val slow = ema(closes, periods[1])
            val dif = closes.indices.map { fast[it] - slow[it] }
            val dea = ema(dif, periods[2])
            return listOf(dif, dea, dif.indices.map { 2 * (dif[it] - dea[it]) })
        }
    }

    /** RSV over n entries, K and D smoothed over m1 and m2 (both start at 50), J = 3K - 2D. */
    class KDJ(periods: List<Int> = listOf(9, 3, 3)) : Index(periods) {
        override fun calculate(entities: List<IKEntity>): List<List<Float?>> {
            var k = 50f
            var d = 50f
            val lines = List(3) { ArrayList<Float?>() }
            entities.indices.forEach { i ->
                val window = entities.subList(max(0, i - periods[0] + 1), i + 1)
                val low = window.minOf { it.lowPrice }
                val high = window.maxOf { it.highPrice }
                val rsv = if (high > low) (entities[i].closePrice - low) / (high - low) * 100 else 50f
                k = ((periods[1] - 1) * k + rsv) / periods[1]
                d = ((periods[2] - 1) * d + k) / periods[2]
                lines[0] += k
                lines[1] += d
                lines[2] += 3 * k - 2 * d
            }
            return lines
        }
    }

    /** Wilder's RSI for each period, from the n-th entry on. */
    class RSI(periods: List<Int> = listOf(6, 12, 24)) : Index(periods) {
        override fun calculate(entities: List<IKEntity>) = periods.map { n ->
            var gain = 0f
            var loss = 0f
            entities.indices.map { i ->
                val diff = if (i == 0) 0f else entities[i].closePrice - entities[i - 1].closePrice
                gain = (gain * (n - 1) + max(diff, 0f)) / n
                loss = (loss * (n - 1) + max(-diff, 0f)) / n
                if (i < n) null else if (gain + loss == 0f) 50f else 100 * gain / (gain + loss)
            }
        }
    }
}

private fun ma(values: List<Float>, n: Int): List<Float?> {
    var sum = 0f
    return values.indices.map { i ->
        sum += values[i]
        if (i >= n) sum -= values[i - n]
        if (i >= n - 1) sum / n else null
    }
}

private fun ema(values: List<Float>, n: Int): List<Float> {
    val a = 2f / (n + 1)
    var prev = values.firstOrNull() ?: 0f
    return values.map { x -> (a * x + (1 - a) * prev).also { prev = it } }
}

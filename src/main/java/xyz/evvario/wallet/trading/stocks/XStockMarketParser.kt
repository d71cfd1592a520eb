package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONException
import org.json.JSONObject

import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.network.common.model.KLinePoint

/**
 * Pure parsers/validators for every xStock market-data payload:
 * - a non-empty `error[]` yields NO public data (never treated as successful-empty)
 * - the requested stock must be the catalog entry for its mint
 * - all decimal/time fields are bounded, non-positive prices and negative
 *   volumes are rejected, crossed books are NEVER repaired, duplicate book
 *   levels are rejected, duplicate trades/candles are dropped, candle ranges
 *   must contain OHLC
 * - arrays are capped (book <=100, trades/candles <=1000, render <=30/120)
 */
internal object XStockMarketParser {

    fun pair(stock: XStock): String {
        require(XStockCatalog.find("900", stock.mint) == stock)
        return "${stock.symbol}USD"
    }

    /** Returns the `result` object; a non-empty `error` array throws. */
    @Throws(JSONException::class)
    fun result(root: JSONObject): JSONObject {
        // An error entry wins even when a result is also present. A missing "error" key throws
        // JSONException.
        if (root.getJSONArray("error").length() != 0) throw IllegalArgumentException("Market data unavailable")
        return root.getJSONObject("result")
    }

    fun number(raw: String, zeroAllowed: Boolean = false): BigDecimal {
        // Caps the input length before BigDecimal parses it. Non-numeric text throws
        // NumberFormatException.
        require(raw.length in 1..48)
        val value = BigDecimal(raw)
        // Bounds the exponent so later arithmetic and toPlainString stay small.
        require(value.scale() in -12..18)
        require(value.precision() <= 28)
        require(if (zeroAllowed) value.signum() >= 0 else value.signum() > 0)
        return value
    }

    fun book(root: JSONObject, stock: XStock): StockBook {
        val data = result(root).getJSONObject(pair(stock))
        val bids = levels(data, "bids").sortedByDescending { it.price }
        val asks = levels(data, "asks").sortedBy { it.price }
        if (bids.isNotEmpty() && asks.isNotEmpty()) {
            // A crossed or touching book is rejected, never repaired. The check only runs when
            // both sides have levels.
            require(bids.first().price < asks.first().price) { "Crossed book" }
        }
        return StockBook(stock.symbol, bids, asks)
    }

    private fun levels(data: JSONObject, side: String): List<StockLevel> {
        val array = data.getJSONArray(side)
        require(array.length() <= 100)
        val out = ArrayList<StockLevel>()
        for (index in 0 until array.length()) {
            val level = array.getJSONArray(index)
            out += StockLevel(
                number(level.getString(0)),
                number(level.getString(1)),
            )
        }
        // BigDecimal equality counts scale, so trailing zeros are stripped first. That way "1.50"
        // and "1.5" count as the same price and are rejected as a duplicate.
        require(out.map { it.price.stripTrailingZeros() }.toSet().size == out.size) // no dup prices
        return out
    }

    fun tickers(root: JSONObject): Map<String, StockTicker> {
        val data = result(root)
        return XStockCatalog.stocks.mapNotNull { stock ->
            val row = data.optJSONObject(pair(stock)) ?: return@mapNotNull null
            val last = number(row.getJSONArray("c").getString(0))
            val open = number(row.getString("o"))
            stock.mint to StockTicker(
                price = last,
                dayChange = last.subtract(open).multiply(BigDecimal(100))
                    .divide(open, 4, RoundingMode.HALF_UP),
                high = number(row.getJSONArray("h").getString(1)),
                low = number(row.getJSONArray("l").getString(1)),
                volume = number(row.getJSONArray("v").getString(1), zeroAllowed = true),
            )
        }.toMap()
    }

    fun trades(root: JSONObject, stock: XStock): List<StockPrint> {
        val data = result(root)
        val array = data.getJSONArray(pair(stock))
        require(array.length() <= 1000)
        val parsed = ArrayList<StockPrint>()
        for (index in 0 until array.length()) {
            val row = array.getJSONArray(index)
            // The timestamp arrives as fractional seconds and is truncated to milliseconds. For
            // example, "1700000000.1234" becomes 1700000000123.
            val time = number(row.get(2).toString()).multiply(BigDecimal(1000)).toLong()
            // Rejects a value that would still be in seconds after scaling, so timeMs is in
            // milliseconds.
            require(time > 1_000_000_000_000L) // unix-ms sanity, not seconds
            val side = row.getString(3)
            require(side == "b" || side == "s")
            parsed += StockPrint(
                id = row.get(6).toString(),
                timeMs = time,
                price = number(row.getString(0)),
                quantity = number(row.getString(1)),
                buy = side == "b",
            )
        }
        // dedupe by trade id, keep newest first, cap to the rendered 30
        return parsed.distinctBy { it.id }.sortedByDescending { it.timeMs }.take(30)
    }

    fun candles(root: JSONObject, stock: XStock): List<KLinePoint> {
        val data = result(root)
        val array = data.getJSONArray(pair(stock))
        require(array.length() <= 1000)
        val parsed = ArrayList<KLinePoint>()
        for (index in 0 until array.length()) {
            val row = array.getJSONArray(index)
            val time = row.getLong(0)
            // Candle times stay in whole seconds. This only rules out implausibly small values.
            require(time > 1_000_000_000L)
            val open = number(row.getString(1))
            val high = number(row.getString(2))
            val low = number(row.getString(3))
            val close = number(row.getString(4))
            val volume = number(row.getString(6), zeroAllowed = true)
            // High must bound open, close and low, and low must bound open, close and high.
            // Otherwise the row is rejected.
            require(high >= maxOf(open, close, low) && low <= minOf(open, close, high)) // valid candle range
            parsed += KLinePoint(
                open = open.toPlainString(),
                high = high.toPlainString(),
                low = low.toPlainString(),
                close = close.toPlainString(),
                volume = volume.toPlainString(),
                time = time,
            )
        }
        // dedupe by candle-open time, keep the newest rendered window
        return parsed.distinctBy { it.time }.sortedBy { it.time }.takeLast(120)
    }
}

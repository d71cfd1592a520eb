/*
 * Turns public Hyperliquid JSON responses for candles, order books and market context into domain
 * objects, and rejects the whole response with IllegalArgumentException when any check fails.
 * Every price or amount passes through the shared decimal regex before it becomes a BigDecimal,
 * and the positive, nonnegative and optional helpers add sign rules on top of that check. Candles
 * are validated one by one, then sorted and trimmed. Book sides must be strictly ordered and carry
 * running size totals. Stats find the coin's position in the universe array and read the context
 * entry at the same position.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Strict parsers for public Hyperliquid market data. They reject structurally
 * inconsistent exchange data instead of silently graphing or displaying corruption.
 */
object HyperliquidMarketDetailsParser {
    /**
     * Accepts an optional minus sign, 1 to 40 integer digits and an optional fraction of 1 to 30
     * digits, so "12.5" passes while "1e3", ".5" and "+1" fail.
     */
    private val decimalPattern = Regex("-?[0-9]{1,40}(\\.[0-9]{1,30})?")

    /**
     * The result is ordered by open time and holds at most the 60 newest candles; for example, 100
     * valid candles yield the last 60.
     */
    fun candles(json: String, coin: String, interval: PerpetualCandleInterval): List<PerpetualCandle> {
        val response = JSONArray(json)
        require(response.length() <= 5_000) { "Too many candles" }
        val openTimes = mutableSetOf<Long>()
        val result = (0 until response.length()).map { index ->
            val candle = response.getJSONObject(index)
            require(
                candle.getString("s") == coin && candle.getString("i") == interval.wireName,
            ) { "Candle market or interval mismatch" }
            val openTime = candle.getLong("t")
            val closeTime = candle.getLong("T")
            // Because of short-circuiting, openTimes.add runs only after the other timestamp
            // checks pass, and it returns false for a repeated open time, which rejects
            // duplicates.
            require(openTime > 0 && closeTime >= openTime &&
                closeTime - openTime < interval.durationMs && openTimes.add(openTime)) {
                "Invalid candle timestamps"
            }
            val open = candle.positive("o")
            val high = candle.positive("h")
            val low = candle.positive("l")
            val close = candle.positive("c")
            require(low <= open && low <= close && high >= open && high >= close &&
                high >= low) { "Invalid candle price range" }
            PerpetualCandle(
                openTime,
                closeTime,
                open,
                high,
                low,
                close,
                candle.nonnegative("v"),
            )
        }
        // Sorting happens after every entry has been validated, so a bad candle fails the call
        // even when it would have been trimmed away.
        return result.sortedBy { it.openTime }.takeLast(60)
    }

    /**
     * In levels, index 0 holds the bids and index 1 holds the asks. A best bid equal to the best
     * ask is allowed, and either side may be empty.
     */
    fun orderBook(json: String, coin: String): PerpetualOrderBook {
        val root = JSONObject(json)
        require(root.getString("coin") == coin) { "Order book market mismatch" }
        val time = root.getLong("time")
        require(time > 0) { "Invalid book timestamp" }
        val sides = root.getJSONArray("levels")
        require(sides.length() == 2) { "Invalid book sides" }
        val bids = sides.getJSONArray(0).parseSide(descending = true)
        val asks = sides.getJSONArray(1).parseSide(descending = false)
        require(bids.isEmpty() || asks.isEmpty() ||
            bids.first().price <= asks.first().price) { "Crossed order book" }
        // Only the top five levels of each side are kept.
        return PerpetualOrderBook(
            coin = coin,
            serverTime = time,
            bids = bids.take(5),
            asks = asks.take(5),
        )
    }

    /**
     * Prices must move strictly in one direction, so equal adjacent prices fail. Cumulative is a
     * running sum from the top of the book; sizes 1, 2 and 0.5 give 1, 3 and 3.5.
     */
    private fun JSONArray.parseSide(descending: Boolean): List<PerpetualBookLevel> {
        require(length() <= 100) { "Too many book levels" }
        var cumulative = BigDecimal.ZERO
        var previous: BigDecimal? = null
        return (0 until length()).map { index ->
            val entry = getJSONObject(index)
            val price = entry.positive("px")
            val size = entry.positive("sz")
            previous?.let {
                require(if (descending) price < it else price > it) { "Unsorted order book" }
            }
            previous = price
            cumulative = cumulative.add(size)
            PerpetualBookLevel(price, size, cumulative)
        }
    }

    /**
     * The response is a pair of meta and contexts whose arrays line up by index, and the coin name
     * must appear exactly once in the universe.
     */
    fun stats(json: String, coin: String): PerpetualMarketStats {
        val response = JSONArray(json)
        require(response.length() == 2) { "Invalid market context" }
        val meta = response.getJSONObject(0)
        val universe = meta.getJSONArray("universe")
        val contexts = response.getJSONArray(1)
        require(universe.length() == contexts.length() && universe.length() <= 10_000) {
            "Market context alignment mismatch"
        }
        val index = (0 until universe.length()).filter {
            universe.getJSONObject(it).getString("name") == coin
        }.also { require(it.size == 1) { "Market missing or duplicated" } }.single()
        require(!universe.getJSONObject(index).optBoolean("isDelisted", false)) {
            "Market delisted"
        }
        val context = contexts.getJSONObject(index)
        // Missing, unparsable or non-positive prices become null instead of failing the call.
        val mark = context.optional("markPx")?.takeIf { it.signum() > 0 }
        val oracle = context.optional("oraclePx")?.takeIf { it.signum() > 0 }
        val previous = context.optional("prevDayPx")?.takeIf { it.signum() > 0 }
        // For example, mark 105 and previous 100 give (5 × 100) / 100, which is 5 rounded to 12
        // decimals with HALF_UP.
        val change = if (mark == null || previous == null) {
            null
        } else {
            (mark - previous).multiply(BigDecimal(100))
                .divide(previous, 12, RoundingMode.HALF_UP)
        }
        val collateralToken = if (meta.has("collateralToken") &&
            !meta.isNull("collateralToken")
        ) {
            // A negative collateral token index fails the require.
            meta.getInt("collateralToken").also { require(it >= 0) }
        } else {
            null
        }
        return PerpetualMarketStats(
            coin = coin,
            markPrice = mark,
            oraclePrice = oracle,
            change24hPercent = change,
            notionalVolume24h = context.optional("dayNtlVlm")?.takeIf { it.signum() >= 0 },
            openInterest = context.optional("openInterest")?.takeIf { it.signum() >= 0 },
            hourlyFundingPercent = context.optional("funding")?.multiply(BigDecimal(100)),
            collateralToken = collateralToken,
        )
    }

    private fun JSONObject.decimal(key: String): BigDecimal {
        val raw = getString(key)
        require(decimalPattern.matches(raw)) { "Invalid market decimal" }
        return BigDecimal(raw)
    }

    private fun JSONObject.positive(key: String): BigDecimal = decimal(key).also {
        require(it.signum() > 0) { "Non-positive market value" }
    }

    private fun JSONObject.nonnegative(key: String): BigDecimal = decimal(key).also {
        require(it.signum() >= 0) { "Negative market value" }
    }

    /**
     * Any exception from decimal, including a regex mismatch, is swallowed and becomes null.
     */
    private fun JSONObject.optional(key: String): BigDecimal? =
        if (!has(key) || isNull(key)) null else runCatching { decimal(key) }.getOrNull()
}

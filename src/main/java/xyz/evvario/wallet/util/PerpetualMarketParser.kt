/*
 * Parses JSON market and DEX-directory responses into PerpetualMarket and PerpetualDex values,
 * throwing on oversized, malformed or inconsistent input. parseAll pairs each universe entry with
 * the context at the same position, checks names against the requested DEX, drops delisted entries
 * and derives percentages. parse narrows that list to the preview symbols. assetId packs DEX index
 * and position into one integer under the same DEX checks that parseAll applies.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONObject

object PerpetualMarketParser {
    /**
     * parse returns matches in this order, not in response order.
     */
    val symbols: List<String> = listOf("BTC", "ETH", "SOL")

    private val dexPattern = Regex("[A-Za-z0-9][A-Za-z0-9_-]{0,31}")
    private val symbolPattern = Regex("[A-Za-z0-9][A-Za-z0-9._/$-]{0,63}")

    fun isValidCoin(coin: String): Boolean {
        // 97 is a 32-character DEX name, a colon and a 64-character symbol, the longest form both
        // patterns accept.
        if (coin.length !in 1..97) return false
        val parts = coin.split(':')
        return when (parts.size) {
            1 -> symbolPattern.matches(parts[0])
            2 -> dexPattern.matches(parts[0]) && symbolPattern.matches(parts[1])
            else -> false
        }
    }

    fun parse(json: String): List<PerpetualMarket> {
        // Entries without a positive mark price are dropped before lookup.
        val bySymbol = parseAll(json).filter { it.quoteAvailable }.associateBy { it.symbol }
        val markets = symbols.mapNotNull(bySymbol::get)
        // Throws when none of the preview symbols has a quote.
        require(markets.isNotEmpty()) { "No available preview markets" }
        return markets
    }

    fun parseDexs(json: String): List<PerpetualDex?> {
        require(json.length <= 1_000_000) { "DEX directory response too large" }
        val root = JSONArray(json)
        // Slot 0 must be null because it stands for the default DEX, which has no entry.
        require(root.length() in 1..10_000 && root.isNull(0)) { "Unexpected DEX index layout" }
        val seen = mutableSetOf<String>()
        // Positions are kept, so each DEX's list index equals its dexIndex and null slots stay
        // null.
        return List(root.length()) { index ->
            if (root.isNull(index)) return@List null
            val dex = root.getJSONObject(index)
            val name = dex.get("name") as? String ?: error("Invalid DEX name")
            require(index > 0 && dexPattern.matches(name) && seen.add(name)) { "Duplicate or invalid DEX namespace" }
            PerpetualDex(name, index, dex.optionalString("fullName", 128))
        }
    }

    fun parseAll(
        json: String,
        dexName: String = "",
        dexIndex: Int = 0
    ): List<PerpetualMarket> {
        require(json.length <= 2_000_000) { "Market response too large" }
        // The default DEX (empty name) must use index 0, and a named DEX must use 1..9999, the
        // same rule assetId enforces.
        require(if (dexName.isEmpty()) dexIndex == 0 else dexPattern.matches(dexName) && dexIndex in 1 until 10_000) { "Invalid DEX mapping" }
        val root = JSONArray(json)
        require(root.length() == 2) { "Unexpected market response" }
        val meta = root.getJSONObject(0)
        val universe = meta.getJSONArray("universe")
        val contexts = root.getJSONArray(1)
        // Contexts are matched to universe entries by position, so the two arrays must have equal
        // length.
        require(universe.length() == contexts.length() && universe.length() <= 10_000) { "Market metadata mismatch" }
        val collateral = meta.optionalInt("collateralToken", 0..1_000_000)
        val names = mutableSetOf<String>()
        return List(universe.length()) { index ->
            val market = universe.getJSONObject(index)
            val symbol = market.get("name") as? String ?: error("Invalid market name")
            require(isValidCoin(symbol) && names.add(symbol)) { "Duplicate or invalid market" }
            // Default-DEX symbols must have no colon, and named-DEX symbols need the DEX prefix:
            // DEX "abc" accepts "abc:ETH" but rejects "ETH" and "xyz:ETH".
            if (if (dexName.isEmpty()) ':' in symbol else symbol.substringBefore(':') != dexName || ':' !in symbol) {
                throw IllegalArgumentException("Market belongs to another DEX")
            }
            // Delisted entries still count in the duplicate check and keep their slot, so later
            // markets keep their localIndex and assetId.
            if (market.optionalBoolean("isDelisted")) return@List null
            val context = contexts.getJSONObject(index)
            // Missing, unparsable, zero or negative prices become null.
            val mark = context.parseDecimal("markPx")?.takeIf { it.signum() > 0 }
            val previous = context.parseDecimal("prevDayPx")?.takeIf { it.signum() > 0 }
            val change = if (mark != null && previous != null) {
                // Mark 105 against previous 100 gives 5 * 100 / 100 = 5.00000000.
                mark.subtract(previous).multiply(BigDecimal("100")).divide(previous, 8, RoundingMode.HALF_UP)
            } else null
            // Scales the rate to percent, so "0.0000125" becomes 0.00125.
            val funding = context.parseDecimal("funding")?.multiply(BigDecimal("100"))
            val marginMode = market.optionalString("marginMode", 40)
            val growthMode = market.optionalString("growthMode", 40)
            // A present but non-numeric scale throws instead of becoming null.
            val deployerFeeScale = market.optionalString("deployerFeeScale", 80)?.let {
                it.parseDecimal() ?: error("Invalid deployer fee scale")
            }
            val isolatedOnly = market.optionalBoolean("onlyIsolated") || marginMode in setOf("strictIsolated", "noCross")
            PerpetualMarket(
                symbol = symbol,
                markPrice = mark ?: BigDecimal.ZERO,
                change24hPercent = change,
                hourlyFundingPercent = funding,
                dexName = dexName,
                dexIndex = dexIndex,
                localIndex = index,
                assetId = assetId(dexName, dexIndex, index),
                szDecimals = market.optionalInt("szDecimals", 0..6),
                maxLeverage = market.optionalInt("maxLeverage", 1..1000),
                onlyIsolated = isolatedOnly,
                quoteAvailable = mark != null,
                marginMode = marginMode,
                collateralToken = collateral,
                growthMode = growthMode,
                deployerFeeScale = deployerFeeScale
            )
        }.filterNotNull()
    }

    /**
     * Default-DEX ids equal the local index. Named-DEX ids start at 100000, so dexIndex 2 with
     * local 5 gives 120005, and the ranges keep ids from overlapping.
     */
    fun assetId(dexName: String, dexIndex: Int, localIndex: Int): Int {
        require(localIndex in 0 until 10_000)
        return if (dexName.isEmpty()) {
            require(dexIndex == 0); localIndex
        } else {
            require(dexPattern.matches(dexName) && dexIndex in 1 until 10_000)
            100_000 + dexIndex * 10_000 + localIndex
        }
    }

    private fun JSONObject.optionalBoolean(key: String): Boolean =
        if (!has(key)) false else get(key) as? Boolean ?: error("Invalid boolean metadata")

    private fun JSONObject.optionalInt(key: String, range: IntRange): Int? {
        if (!has(key) || isNull(key)) return null
        val value = get(key)
        // Only integral JSON numbers pass; doubles and numeric strings throw.
        require(value is Int || value is Long) { "Invalid integer metadata" }
        val number = (value as Number).toLong()
        require(number in range.first..range.last) { "Metadata value out of range" }
        return number.toInt()
    }

    private fun JSONObject.optionalString(key: String, maximum: Int): String? {
        if (!has(key) || isNull(key)) return null
        val value = get(key) as? String ?: error("Invalid string metadata")
        require(value.length <= maximum && value.none { it < ' ' || it == '\u007F' }) { "Invalid metadata text" }
        return value
    }

    private fun JSONObject.parseDecimal(key: String): BigDecimal? = opt(key).parseDecimal()

    /**
     * Only strings parse. Numbers, absent keys and overlong or extreme-scale text give null rather
     * than throwing.
     */
    private fun Any?.parseDecimal(): BigDecimal? {
        val text = this as? String ?: return null
        if (text.length > 80) return null
        val value = text.toBigDecimalOrNull() ?: return null
        if (value.precision() > 40 || value.scale() !in -20..30) return null
        return value
    }
}

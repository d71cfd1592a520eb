/*
 * Maintains a local copy of one symbol's order book from a snapshot followed by incremental
 * updates. apply clears state on a snapshot, merges each side's changes, trims to depth, then
 * validates crossing and a CRC32 checksum before returning a StockBook. Updates are only accepted
 * after a successful snapshot, and any failure clears the book so that a fresh snapshot is needed.
 */
package xyz.evvario.wallet.trading.stocks

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.zip.CRC32
import kotlin.text.Charsets

class KrakenBookReducer(
    private val symbol: String,
    private val depth: Int = 10,
) {
    /**
     * Bids sort descending and asks ascending, so firstKey is the best price on each side and
     * pollLastEntry drops the worst.
     */
    private val bids = java.util.TreeMap<BigDecimal, BigDecimal>(compareByDescending { it })
    private val asks = java.util.TreeMap<BigDecimal, BigDecimal>()
    private var initialized = false

    fun reset() {
        bids.clear()
        asks.clear()
        initialized = false
    }

    fun apply(type: String, data: JsonObject): StockBook {
        // Messages for other pairs are rejected; a symbol "AAPL" expects "AAPL/USD".
        require(data["symbol"].asString == "$symbol/USD")
        require(type == "snapshot" || type == "update")
        if (type == "snapshot") reset()
        else check(initialized) { "Missing book snapshot" }
        return try {
            update(data, "bids", bids)
            update(data, "asks", asks)
            // Best bid must sit strictly below best ask; an empty side skips this check.
            require(bids.isEmpty() || asks.isEmpty() || bids.firstKey() < asks.firstKey())
            require(checksum() == data["checksum"].asLong) { "Order book checksum mismatch" }
            initialized = true
            StockBook(
                symbol,
                bids.entries.map { StockLevel(it.key, it.value) },
                asks.entries.map { StockLevel(it.key, it.value) },
            )
        } catch (failure: Exception) {
            // Clearing here sets initialized to false, so later updates fail the check until a new
            // snapshot arrives.
            reset()
            throw failure
        }
    }

    private fun update(
        data: JsonObject,
        name: String,
        levels: java.util.TreeMap<BigDecimal, BigDecimal>,
    ) {
        data.getAsJsonArray(name)?.let { changes ->
            require(changes.size() <= 1_000)
            for (element in changes) {
                val level = element.asJsonObject
                val price = XStockMarketParser.number(level["price"].asString)
                val quantity = XStockMarketParser.number(level["qty"].asString, true)
                // Remove first so the stored key takes the scale of the incoming price.
                levels.remove(price)
                // A zero quantity deletes the level.
                if (quantity.signum() != 0) levels[price] = quantity
            }
        }
        // With depth under 10, the checksum covers only the kept levels.
        while (levels.size > depth) levels.pollLastEntry()
    }

    // CRC32 over the top 10 asks followed by the top 10 bids.
    private fun checksum() =
        buildString {
            listOf(asks, bids).forEach { side ->
                side.entries.take(10).forEach { (price, quantity) ->
                    append(price.digits()).append(quantity.digits())
                }
            }
        }
            .let { CRC32().apply { update(it.toByteArray(Charsets.UTF_8)) }.value }

    /**
     * For example, 0.0500 becomes "00500", then "500"; trailing zeros of the scale stay.
     */
    private fun BigDecimal.digits() = toPlainString().replace(".", "").trimStart('0')
}

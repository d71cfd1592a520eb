/*
 * Turns market rows into XStockQuote values and formats them: fromMarket parses and range-checks
 * price and change, then price and change render display text.
 */
package xyz.evvario.wallet.markets

import java.math.BigDecimal
import java.math.RoundingMode
import xyz.evvario.wallet.network.common.model.MarketDataModel

/** Builds validated quotes from market rows and formats their values. */
object XStockQuotes {
    /** Parses a bounded decimal string, rejecting oversized input and extreme scale or precision. */
    private fun number(raw: String?): BigDecimal? =
        raw?.takeIf { it.length <= 50 }?.toBigDecimalOrNull()
            ?.takeIf { it.scale() in -12..18 && it.precision() <= 28 }

    /**
     * Null when no row maps to the stock, or the price fails parsing or isn't positive; e.g.
     * "1e20" has scale -20, outside -12..18, so it is rejected.
     */
    fun fromMarket(stock: XStock, rows: List<MarketDataModel>): XStockQuote? {
        val row = rows.firstOrNull { XStockCatalog.find(it.chainId, it.token) == stock } ?: return null
        val price = number(row.current_price_usd)?.takeIf { it > BigDecimal.ZERO } ?: return null
        // A change outside -100 to 10000 becomes null, but the quote is still built.
        val change = number(row.price_change_24h)
            ?.takeIf { it >= BigDecimal("-100") && it <= BigDecimal("10000") }
        return XStockQuote(stock, price, change)
    }

    /**
     * Values below 1 keep four decimals: 0.123456 gives $0.1235, while 187.456 gives $187.46.
     */
    fun price(value: BigDecimal): String =
        "$" + value.setScale(if (value < BigDecimal.ONE) 4 else 2, RoundingMode.HALF_UP).toPlainString()

    fun change(value: BigDecimal?): String = value?.let {
        // Negatives carry their own minus; 0.001 is positive, so it shows +0.00%.
        val sign = if (it.signum() > 0) "+" else ""
        "$sign${it.setScale(2, RoundingMode.HALF_UP).toPlainString()}%"
    } ?: "—"
}

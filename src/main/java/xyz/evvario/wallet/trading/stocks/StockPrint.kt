/*
 * Holds one print: id, time in milliseconds, price, quantity and buy flag.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal

data class StockPrint(
    val id: String,
    val timeMs: Long,
    val price: BigDecimal,
    val quantity: BigDecimal,
    val buy: Boolean
)

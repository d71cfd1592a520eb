/*
 * Holds one price level: a price and the quantity at it.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal

data class StockLevel(
    val price: BigDecimal,
    val quantity: BigDecimal
)

/*
 * Stock with a USD price and an optional 24-hour change, built by XStockQuotes.fromMarket.
 */
package xyz.evvario.wallet.markets

import java.math.BigDecimal

data class XStockQuote(
    val stock: XStock,
    val priceUsd: BigDecimal,
    val change24h: BigDecimal?,
)

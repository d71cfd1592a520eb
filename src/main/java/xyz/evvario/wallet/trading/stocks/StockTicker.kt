/*
 * Groups one stock's price, day change, high, low and volume as BigDecimals.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal

data class StockTicker(
    val price: BigDecimal, val dayChange: BigDecimal,
    val high: BigDecimal, val low: BigDecimal, val volume: BigDecimal)

/*
 * One price bar: open and close times, open/high/low/close prices, and volume, all as exact
 * decimals.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal

data class PerpetualCandle(
    val openTime: Long,
    val closeTime: Long,
    val open: BigDecimal,
    val high: BigDecimal,
    val low: BigDecimal,
    val close: BigDecimal,
    val volume: BigDecimal,
)

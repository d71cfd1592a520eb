/*
 * Holds a snapshot of one coin's perpetual market figures, each nullable so any single figure can
 * be absent on its own.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal

data class PerpetualMarketStats(
    val coin: String,
    val markPrice: BigDecimal?,
    val oraclePrice: BigDecimal?,
    val change24hPercent: BigDecimal?,
    val notionalVolume24h: BigDecimal?,
    val openInterest: BigDecimal?,
    val hourlyFundingPercent: BigDecimal?,
    val collateralToken: Int?
)

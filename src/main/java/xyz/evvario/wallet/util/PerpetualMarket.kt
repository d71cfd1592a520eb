/*
 * Holds one market's mark price, optional 24h change and hourly funding, plus listing metadata;
 * only the first four fields are required, and the rest fall back to defaults such as -1 indices.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal

data class PerpetualMarket(
    val symbol: String,
    val markPrice: BigDecimal,
    val change24hPercent: BigDecimal?,
    val hourlyFundingPercent: BigDecimal?,
    val dexName: String = "",
    val dexIndex: Int = 0,
    val localIndex: Int = -1,
    val assetId: Int = -1,
    val szDecimals: Int? = null,
    val maxLeverage: Int? = null,
    val onlyIsolated: Boolean = false,
    val originalName: String = symbol,
    val iconUrl: String? = null,
    val quoteAvailable: Boolean = true,
    val marginMode: String? = null,
    val collateralToken: Int? = null,
    val growthMode: String? = null,
    val deployerFeeScale: BigDecimal? = null
) {
    /**
     * coin always reads symbol, so it follows a copy() that changes symbol, while originalName
     * keeps the symbol given at construction.
     */
    val coin: String get() = symbol
}

package xyz.evvario.wallet.trading.perps

/** Immutable routing facts identifying a perp market. */
data class PerpMarketIdentity(
    val coin: String,
    val dexName: String,
    val dexIndex: Int,
    val localIndex: Int,
    val assetId: Int,
    val sizeDecimals: Int?,
    val maxLeverage: Int?,
    val onlyIsolated: Boolean,
    val collateralToken: Int?,
    val collateralTokenId: String? = null,
    val collateralSymbol: String? = null,
    val growthMode: String? = null,
    val deployerFeeScale: String? = null
)

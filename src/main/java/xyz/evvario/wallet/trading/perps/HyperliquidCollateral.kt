package xyz.evvario.wallet.trading.perps

/**
 * The margin asset of a perp dex: its display symbol and its spot token index, which is the
 * "token" field of the spot balance rows.
 */
data class HyperliquidCollateral(val symbol: String, val index: Int)

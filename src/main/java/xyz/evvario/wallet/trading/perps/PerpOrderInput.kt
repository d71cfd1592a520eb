package xyz.evvario.wallet.trading.perps

/** A user's trade intent. */
data class PerpOrderInput(
    val symbol: String,
    val isBuy: Boolean,
    val size: String,
    val limitPrice: String?,
    val isMarket: Boolean,
    val leverage: Int,
    val reduceOnly: Boolean,
    val takeProfit: String? = null,
    val stopLoss: String? = null
)

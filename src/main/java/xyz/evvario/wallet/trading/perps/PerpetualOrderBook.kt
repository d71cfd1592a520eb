/*
 * One coin's order book at a server time, with bid and ask levels kept apart.
 */
package xyz.evvario.wallet.trading.perps

data class PerpetualOrderBook(
    val coin: String,
    val serverTime: Long,
    val bids: List<PerpetualBookLevel>,
    val asks: List<PerpetualBookLevel>
)

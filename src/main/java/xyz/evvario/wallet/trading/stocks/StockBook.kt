/*
 * Holds one symbol's order book as separate bid and ask level lists.
 */
package xyz.evvario.wallet.trading.stocks

data class StockBook(val symbol: String, val bids: List<StockLevel>, val asks: List<StockLevel>)

/*
 * The direction of a stock trade: buy or sell.
 */
package xyz.evvario.wallet.trading.stocks

enum class StockSide { BUY, SELL }

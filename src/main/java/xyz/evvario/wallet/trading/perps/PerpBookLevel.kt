/*
 * Holds one order book row's price and size as display strings.
 */
package xyz.evvario.wallet.trading.perps

data class PerpBookLevel(val price: String, val size: String)

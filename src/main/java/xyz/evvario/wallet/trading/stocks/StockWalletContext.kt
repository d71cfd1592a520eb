/*
 * Bundles a wallet's ids, address and related strings into one value.
 */
package xyz.evvario.wallet.trading.stocks

data class StockWalletContext(val uid: String, val wid: String, val address: String,
    val rpc: String, val crypto: String, val type: String, val path: String)

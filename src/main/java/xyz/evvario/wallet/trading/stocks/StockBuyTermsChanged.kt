/*
 * Declares an exception that carries no message, cause or fields of its own.
 */
package xyz.evvario.wallet.trading.stocks

class StockBuyTermsChanged : Exception()

/*
 * Exception carrying a StockTradeIssue, optional diagnostic and retry delay in milliseconds.
 */
package xyz.evvario.wallet.trading.stocks

class StockTradeException(
    val issue: StockTradeIssue,
    val diagnostic: String? = null,
    val retryAfterMs: Long? = null
) : Exception(issue.name)

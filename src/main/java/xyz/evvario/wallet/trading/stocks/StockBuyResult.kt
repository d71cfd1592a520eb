/*
 * Outcome of a stock buy transaction, keyed by its id.
 */
package xyz.evvario.wallet.trading.stocks

data class StockBuyResult(
    val txId: String,
    val confirmed: Boolean,
    val failed: Boolean,
    val issue: StockTradeIssue? = null,
    val executionCode: Int? = null,
    val expired: Boolean = false,
) {
    /**
     * Pending until confirmed, failed or expired.
     */
    val pending: Boolean get() = !confirmed && !failed && !expired
}

/*
 * Failure categories for stock trades; PENDING marks a submission already persisted.
 */
package xyz.evvario.wallet.trading.stocks

enum class StockTradeIssue {
    NETWORK, ACCESS, RATE_LIMIT, QUOTE, WALLET, BALANCE, UNSUPPORTED,
    SIMULATION, EXPIRED, ELIGIBILITY, DEVICE, ACCOUNT_CHANGED, SIGNATURE, PENDING
}

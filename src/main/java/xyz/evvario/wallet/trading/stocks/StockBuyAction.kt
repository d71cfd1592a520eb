/*
 * Lists the five named states of a stock buy flow.
 */
package xyz.evvario.wallet.trading.stocks

enum class StockBuyAction {
    ENTER_AMOUNT,
    SUBMITTING,
    CHECK_ORDER,
    INSUFFICIENT_BALANCE,
    BUY,
}

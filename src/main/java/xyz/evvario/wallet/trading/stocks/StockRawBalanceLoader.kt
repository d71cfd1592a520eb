/*
 * Suspend callable that returns the fragment's trades raw balance for one fixed stock.
 */
package xyz.evvario.wallet.trading.stocks

import xyz.evvario.wallet.markets.XStock

internal class StockRawBalanceLoader(
    private val fragment: XStockBuyFragment,
    private val stock: XStock,
) {
    suspend operator fun invoke() = fragment.trades.stockRawBalance(stock)
}

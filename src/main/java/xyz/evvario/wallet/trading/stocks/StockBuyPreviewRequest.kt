/*
 * Fetches a buy preview for the captured stock and amount, reading payment and side from the
 * fragment at call time.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger

import xyz.evvario.wallet.markets.XStock

internal class StockBuyPreviewRequest(
    private val fragment: XStockBuyFragment,
    private val stock: XStock,
    private val amount: BigInteger,
) {
    suspend operator fun invoke(): StockBuyPreview =
        fragment.trades.preview(stock, amount, fragment.payment, fragment.side)
}

/*
 * Tests whether a preview's order, by its creation time, can be signed now.
 */
package xyz.evvario.wallet.trading.stocks

internal object ReviewedOrderReadyCheck : (StockBuyPreview) -> Boolean {
    override fun invoke(preview: StockBuyPreview): Boolean = stockQuoteReadyForSigning(preview.order.createdAt, System.currentTimeMillis())
}

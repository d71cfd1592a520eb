/*
 * Validates a freshly fetched preview before submission. It must be submittable and unexpired,
 * quote the captured stock and amount with the fragment's current side and payment, and match the
 * terms already shown. Each failed check throws, so returning normally means the preview passed.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger

import xyz.evvario.wallet.markets.XStock

internal class StockBuyPreviewVerifier(
    private val stock: XStock,
    private val amount: BigInteger,
    private val fragment: XStockBuyFragment,
    private val shown: StockBuyPreview,
) : (StockBuyPreview) -> Unit {
    override fun invoke(value: StockBuyPreview) {
        if (!value.canSubmit) {
            // Falls back to QUOTE when the preview reports no specific issue.
            throw StockTradeException(value.issue ?: StockTradeIssue.QUOTE)
        }
        if (!value.order.fresh(System.currentTimeMillis())) {
            throw StockTradeException(StockTradeIssue.EXPIRED)
        }
        if (value.order.stock != this@StockBuyPreviewVerifier.stock ||
            value.order.input != this@StockBuyPreviewVerifier.amount ||
            value.order.side != fragment.side ||
            value.order.payment != fragment.payment
        ) {
            throw StockTradeException(StockTradeIssue.QUOTE)
        }
        // A token-amount sell must still resolve to the amount that was quoted.
        if (fragment.side == StockSide.SELL &&
            fragment.percentageRaw == null &&
            value.tokenUnits?.raw(
                fragment.binding.xBuyAmount.text.toString().trim(),
            ) != this@StockBuyPreviewVerifier.amount
        ) {
            throw StockBuyTermsChanged()
        }
        // Compares against the preview the user saw, so terms that moved since display are
        // rejected with StockBuyTermsChanged.
        if (!stockBuyTermsMatch(shown, value)) {
            throw StockBuyTermsChanged()
        }
    }
}

/*
 * Suspend callable that returns the fragment's trades balance for one fixed payment asset.
 */
package xyz.evvario.wallet.trading.stocks

internal class PaymentBalanceLoader(
    private val fragment: XStockBuyFragment,
    private val selectedPayment: StockPaymentAsset,
) {
    suspend operator fun invoke() = fragment.trades.paymentBalance(selectedPayment)
}

/*
 * Shows the signing status, then submits the verified preview through fragment.trades with the
 * host activity and the submission attempt.
 */
package xyz.evvario.wallet.trading.stocks

import xyz.evvario.wallet.R

internal class StockBuySubmitter(
    private val fragment: XStockBuyFragment,
    private val attempt: StockSubmissionAttempt,
) {
    suspend operator fun invoke(preview: StockBuyPreview): StockBuyResult {
        fragment.binding.xBuyStatus.setText(R.string.x_buy_signing)
        return fragment.trades.submit(preview, fragment.requireActivity(), attempt)
    }
}

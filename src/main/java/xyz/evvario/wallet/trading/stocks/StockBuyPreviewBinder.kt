/*
 * Stores a preview on the fragment, shows its summary, and toggles the instructions row by whether
 * instruction text exists.
 */
package xyz.evvario.wallet.trading.stocks

import android.view.View

internal class StockBuyPreviewBinder(
    private val fragment: XStockBuyFragment,
) : (StockBuyPreview) -> Unit {
    override fun invoke(value: StockBuyPreview) {
        fragment.preview = value
        fragment.binding.xBuyReview.text = fragment.summary(value, false)
        fragment.binding.xBuyInstructions.visibility =
            if (value.instructionReview.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }
}

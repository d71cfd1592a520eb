/*
 * Exposes the fragment's fillPercentage as a plain (Int) -> Unit function value.
 */
package xyz.evvario.wallet.trading.stocks

internal class FillPercentageAdapter(
    private val fragment: XStockBuyFragment,
) : (Int) -> Unit {
    override fun invoke(percent: Int) = fragment.fillPercentage(percent)
}

/*
 * Adapts an Int-taking function type to the fragment's fillPercentage, forwarding each percentage
 * unchanged.
 */
package xyz.evvario.wallet.trading.perps

private class FillPercentageCallback(
    private val fragment: PerpetualTradeFragment
) : (Int) -> Unit {
    override fun invoke(percentage: Int) {
        fragment.fillPercentage(percentage)
    }
}

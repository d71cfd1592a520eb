/*
 * Adapts a String-taking function to the fragment's selectMarket, passing each market name
 * through.
 */
package xyz.evvario.wallet.trading.perps

internal class SelectMarketCallback(
    private val fragment: PerpetualTradeFragment
) : (String) -> Unit {
    override fun invoke(market: String) {
        fragment.selectMarket(market)
    }
}

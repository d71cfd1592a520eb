/*
 * Re-checks at invocation that the resumed buy fragment still shows the captured stock, holdings
 * identity and amount, and throws ACCOUNT_CHANGED otherwise.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger

import kotlinx.coroutines.CoroutineScope

import xyz.evvario.wallet.markets.XStock

internal class StockBuyAccountGuard(
    private val fragment: XStockBuyFragment,
    private val stock: XStock,
    private val identity: String,
    private val scope: CoroutineScope,
    private val amount: BigInteger,
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isResumed ||
            fragment.stock != stock ||
            fragment.holdingsIdentity(stock) != identity ||
            runCatching { fragment.inputAmount() }.getOrNull() != amount
        ) {
            throw StockTradeException(StockTradeIssue.ACCOUNT_CHANGED)
        }
    }
}

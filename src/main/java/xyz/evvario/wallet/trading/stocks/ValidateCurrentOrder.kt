/*
 * Checks an order just before signing: it marks the VALIDATING stage, guards the wallet context,
 * then runs the blockhash validity check and a fresh mint-units read concurrently. Changed units
 * throw StockBuyTermsChanged, and the context is guarded again at the end.
 */
package xyz.evvario.wallet.trading.stocks

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import xyz.evvario.wallet.util.SolanaDappTransaction

internal suspend fun CoroutineScope.validateCurrentOrder(
    attempt: StockSubmissionAttempt,
    preview: StockBuyPreview,
    service: JupiterStockTradeService,
    context: StockWalletContext,
    activity: FragmentActivity,
    rpc: StockRpc,
    candidate: JupiterStockOrder,
    parsed: SolanaDappTransaction.Message
) {
    attempt.enter(StockSubmissionAttempt.Stage.VALIDATING)
    guardStockWalletContext(service, context, activity)
    val transaction = async { service.valid(rpc, candidate, parsed) }
    val units = async { service.stockUnits(candidate.stock) }
    // Awaited first, so an expiry is reported before a change in units.
    transaction.await()
    if (preview.tokenUnits != units.await()) throw StockBuyTermsChanged()
    guardStockWalletContext(service, context, activity)
}

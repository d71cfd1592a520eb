/*
 * Runs the submit lambda within a 150-second limit; on expiry withTimeout throws
 * TimeoutCancellationException, which submit catches and records.
 */
package xyz.evvario.wallet.trading.stocks

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import xyz.evvario.wallet.util.SolanaDappTransaction

internal suspend fun submitWithTimeout(
    prepared: SolanaDappTransaction.Message,
    service: JupiterStockTradeService,
    rpc: StockRpc,
    activeOrder: JupiterStockOrder,
    walletContext: StockWalletContext,
    attempt: StockSubmissionAttempt,
    preview: StockBuyPreview,
    activity: FragmentActivity
): StockBuyResult = withTimeout(150_000L) {
    // coroutineScope waits for every child the lambda starts and cancels them all when the limit
    // expires.
    coroutineScope {
        JupiterStockTradeSubmitLambda(
            prepared,
            service,
            rpc,
            activeOrder,
            walletContext,
            attempt,
            preview,
            activity
        ).run(this)
    }
}

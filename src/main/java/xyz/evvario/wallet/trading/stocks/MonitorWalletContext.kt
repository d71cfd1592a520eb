/*
 * Polls every 100 ms while scope is active and cancels requestJob whenever guardStockWalletContext
 * throws.
 */
package xyz.evvario.wallet.trading.stocks

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

internal suspend fun monitorWalletContext(
    scope: CoroutineScope,
    requestJob: Job,
    service: JupiterStockTradeService,
    context: StockWalletContext,
    activity: FragmentActivity
) {
    while (scope.isActive) {
        delay(100)
        // Polling goes on after a cancel, so a lasting change cancels requestJob again on every
        // pass.
        try {
            guardStockWalletContext(service, context, activity)
        } catch (_: Exception) {
            requestJob.cancel(CancellationException("Wallet context changed"))
        }
    }
}

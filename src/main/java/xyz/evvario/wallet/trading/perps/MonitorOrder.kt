/*
 * Rechecks a prepared order while its submission runs, and stops that submission when the check
 * fails.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.monitorOrder(
    submissionJob: Job,
    uid: String,
    prepared: PreparedNativeOrder,
    service: HyperliquidNativeTradingService,
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner
) {
    while (isActive) {
        // The check repeats about every 100 ms until this scope is cancelled.
        delay(100)
        try {
            guardPreparedOrder(uid, prepared, service, activity, lifecycleOwner)
        } catch (error: CancellationException) {
            // Rethrowing lets this loop's own cancellation end it instead of being treated as a
            // failed check.
            throw error
        } catch (error: Exception) {
            // The error's message, or a default text, goes to the submission job; this loop keeps
            // polling afterwards.
            submissionJob.cancel(CancellationException(error.message ?: "钱包状态改变或订单过期", error))
        }
    }
}

/*
 * Captures a uid, prepared order, service, activity and lifecycle owner, and each invoke repeats
 * guardPreparedOrder with exactly those values.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

private class ResultGuard(
    private val uid: String,
    private val prepared: PreparedNativeOrder,
    private val service: HyperliquidNativeTradingService,
    private val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner
) : suspend () -> Unit {
    override suspend fun invoke() {
        guardPreparedOrder(uid, prepared, service, activity, lifecycleOwner)
    }
}

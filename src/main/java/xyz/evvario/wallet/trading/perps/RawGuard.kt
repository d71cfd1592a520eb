/*
 * Packs the five inputs of guardPreparedOrder into a suspend function value, so the same order
 * check can be rerun later with no arguments.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

private class RawGuard(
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

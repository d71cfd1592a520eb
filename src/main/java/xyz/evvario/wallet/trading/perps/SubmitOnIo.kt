/*
 * Runs submitPreparedOrder on Dispatchers.IO and returns its PerpSubmission.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun submitOnIo(
    prepared: PreparedNativeOrder,
    service: HyperliquidNativeTradingService,
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner
): PerpSubmission = withContext(Dispatchers.IO) {
    // coroutineScope returns only after all child coroutines started inside finish, and a failing
    // child cancels the rest and rethrows here.
    coroutineScope { submitPreparedOrder(prepared, service, activity, lifecycleOwner) }
}

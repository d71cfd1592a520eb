/*
 * Turns the callback-based device check into a suspend call that yields true on success and false
 * on failure.
 */
package xyz.evvario.wallet.trading.stocks

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import xyz.evvario.wallet.util.DeviceValidUtil

internal suspend fun JupiterStockTradeService.deviceApproval(): Boolean {
    return suspendCancellableCoroutine { c ->
        DeviceValidUtil.validate(
            onSuccess = {
                if (c.isActive) {
                    // The isActive guard skips resuming after cancellation or after an earlier
                    // callback, since a second resume throws.
                    c.resume(true)
                }
            },
            onFailure = {
                if (c.isActive) {
                    c.resume(false)
                }
            }
        )
    }
}

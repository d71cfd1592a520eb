package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import xyz.evvario.wallet.util.DeviceValidUtil

/**
 * Runs device validation and resolves with true once validated, false on failure.
 */
internal suspend fun awaitDeviceApproval(): Boolean = suspendCancellableCoroutine { c ->
    DeviceValidUtil.validate(
        onSuccess = { if (c.isActive) c.resume(true) },
        onFailure = { if (c.isActive) c.resume(false) },
    )
}

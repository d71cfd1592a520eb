/*
 * Runs balance-refresh work only while the captured coroutine context is active and isCurrent
 * reports the same session. Both checks happen while holding the shared monitor, and a failed
 * check throws CancellationException.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal class BalanceSyncGuard(
    private val monitor: Any,
    private val context: CoroutineContext,
    private val isCurrent: () -> Boolean
) {
    fun <T> local(block: () -> T): T {
        synchronized(monitor) {
            context.ensureActive()
            if (!isCurrent()) throw CancellationException("Balance refresh session changed")
            return block()
        }
    }

    suspend fun <T> request(block: suspend () -> T): T {
        currentCoroutineContext().ensureActive()
        local {}
        // The suspending block runs outside the lock. The checks repeat after it, so a result from
        // a stale session is thrown away, not returned.
        return block().also {
            currentCoroutineContext().ensureActive()
            local {}
        }
    }
}

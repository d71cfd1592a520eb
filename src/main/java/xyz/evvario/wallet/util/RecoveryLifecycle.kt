/*
 * Runs recover and, if it throws or is cancelled, calls onAborted under NonCancellable before
 * rethrowing the same throwable.
 */
package xyz.evvario.wallet.util

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

object RecoveryLifecycle {
    suspend fun run(onAborted: suspend () -> Unit, recover: suspend () -> Unit) {
        try {
            recover()
        } catch (error: Throwable) {
            withContext(NonCancellable) { onAborted() }
            throw error
        }
    }
}

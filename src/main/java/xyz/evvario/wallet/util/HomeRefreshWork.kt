/*
 * Runs backup concurrently with balances and returns once both finish; a failure in either cancels
 * the other.
 */
package xyz.evvario.wallet.util

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Runs independent Home refresh work together. */
object HomeRefreshWork {
    suspend fun run(
        backup: suspend () -> Unit,
        balances: suspend () -> Unit,
    ) = coroutineScope {
        launch { backup() }
        balances()
    }
}

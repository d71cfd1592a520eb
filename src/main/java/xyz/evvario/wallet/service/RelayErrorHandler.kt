/*
 * Relay error callback that fails the shared relay deferred, so ConnectionStateChecker rethrows
 * the error on its next state check.
 */
package xyz.evvario.wallet.service

import com.reown.android.Core
import kotlinx.coroutines.CompletableDeferred

internal class RelayErrorHandler(private val relayFailure: CompletableDeferred<Unit>) : (Core.Model.Error) -> Unit {
    override fun invoke(error: Core.Model.Error) {
        relayFailure.completeExceptionally(error.throwable)
    }
}

/*
 * Suspends until the shared pairing deferred completes, rethrowing a pairing error if one was
 * recorded.
 */
package xyz.evvario.wallet.service

import kotlinx.coroutines.CompletableDeferred

internal class PairingAwaiter(private val pairing: CompletableDeferred<Unit>) {
    suspend fun await() = pairing.await()
}

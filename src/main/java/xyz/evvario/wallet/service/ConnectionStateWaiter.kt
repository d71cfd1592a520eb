/*
 * Suspends until the relay socket reports Connected, checking each emitted state and failing early
 * once a relay error has been recorded.
 */
package xyz.evvario.wallet.service

import com.reown.android.CoreClient
import com.reown.android.relay.WSSConnectionState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first

internal class ConnectionStateWaiter(private val relayFailure: CompletableDeferred<Unit>) {
    suspend fun await(): WSSConnectionState {
        val checker = ConnectionStateChecker(relayFailure)
        return CoreClient.relay.wssConnectionState.first { checker.check(it) }
    }
}

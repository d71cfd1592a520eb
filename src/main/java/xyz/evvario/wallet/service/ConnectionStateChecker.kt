package xyz.evvario.wallet.service

import com.reown.android.relay.WSSConnectionState
import kotlinx.coroutines.CompletableDeferred

internal class ConnectionStateChecker(private val relayFailure: CompletableDeferred<Unit>) {
    /**
     * True only for Connected. A failure recorded earlier is thrown instead.
     */
    suspend fun check(state: WSSConnectionState): Boolean {
        // Rethrows a recorded relay failure instead of waiting further
        if (relayFailure.isCompleted) relayFailure.await()
        return state is WSSConnectionState.Connected
    }
}

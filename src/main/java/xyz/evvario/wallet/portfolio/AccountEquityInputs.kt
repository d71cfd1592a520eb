package xyz.evvario.wallet.portfolio

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object AccountEquityInputs {
    // Starts the account read right away, but it only gets past its gate once the mode is known to be "disabled".
    suspend fun <T> read(
        mode: suspend () -> String,
        accounts: suspend (suspend () -> Unit) -> T
    ): Pair<String, T?> = coroutineScope {
        val validatedMode = CompletableDeferred<Unit>()
        // UNDISPATCHED runs the read until its first suspension before mode() is called.
        val accountRead = async(start = CoroutineStart.UNDISPATCHED) {
            accounts { validatedMode.await() }
        }
        val resolvedMode = mode()
        if (resolvedMode != "disabled") {
            // Cancelling makes the gate's await throw, so accounts never proceeds past it.
            accountRead.cancel()
            resolvedMode to null
        } else {
            validatedMode.complete(Unit)
            resolvedMode to accountRead.await()
        }
    }
}

/*
 * Pairing error callback that fails the shared pairing deferred with the error's throwable, so
 * PairingAwaiter rethrows it.
 */
package xyz.evvario.wallet.service

import com.reown.walletkit.client.Wallet
import kotlinx.coroutines.CompletableDeferred

internal class PairingErrorHandler(private val pairing: CompletableDeferred<Unit>) : (Wallet.Model.Error) -> Unit {
    override fun invoke(error: Wallet.Model.Error) {
        pairing.completeExceptionally(error.throwable)
    }
}

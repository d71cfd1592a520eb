/*
 * Pairing success callback that completes the shared pairing deferred so PairingAwaiter resumes;
 * any later completion has no effect.
 */
package xyz.evvario.wallet.service

import com.reown.walletkit.client.Wallet
import kotlinx.coroutines.CompletableDeferred

internal class PairingCompleter(private val pairing: CompletableDeferred<Unit>) : (Wallet.Params.Pair) -> Unit {
    override fun invoke(pair: Wallet.Params.Pair) {
        pairing.complete(Unit)
    }
}

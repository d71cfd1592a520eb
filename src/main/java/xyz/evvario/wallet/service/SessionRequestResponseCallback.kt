/*
 * Gives session request responses a handler whose invoke does nothing.
 */
package xyz.evvario.wallet.service

import com.reown.walletkit.client.Wallet

object SessionRequestResponseCallback : (Wallet.Params.SessionRequestResponse) -> Unit {
    override fun invoke(response: Wallet.Params.SessionRequestResponse) {
    }
}

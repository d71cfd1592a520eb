/*
 * Throws IllegalArgumentException through `require` unless a renewed login keeps the same uid and
 * pubkey and carries both tokens.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.common.model.LoginUserModel

object ReauthenticationIdentity {
    fun requireSameAccount(current: LoginUserModel, renewed: LoginUserModel) {
        require(current.uid.isNotBlank() && current.uid == renewed.uid) { "Verification returned a different account" }
        // The uid must match exactly, but the pubkey match ignores case. A blank current value
        // always fails.
        require(current.pubkey.isNotBlank() && current.pubkey.equals(renewed.pubkey, ignoreCase = true)) {
            "Verification returned a different recovery identity"
        }
        require(renewed.token.isNotBlank() && renewed.refreshToken.isNotBlank()) { "Verification returned no session" }
    }
}

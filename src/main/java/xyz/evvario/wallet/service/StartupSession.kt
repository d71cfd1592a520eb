/*
 * Picks the startup login: the persisted one, or the current object when its uid, token and
 * refresh token all match.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.common.model.LoginUserModel

object StartupSession {
    fun select(
        current: LoginUserModel?,
        persisted: LoginUserModel?,
    ): LoginUserModel? {
        // A null persisted login yields null even if current is set.
        val stored = persisted ?: return null
        return current?.takeIf {
            it.uid == stored.uid &&
                it.token == stored.token &&
                it.refreshToken == stored.refreshToken
        } ?: stored
    }
}

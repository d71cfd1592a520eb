/*
 * Commits a login result through the user service against an expected session snapshot. It uses
 * the reauthentication commit when renewing, and otherwise the full login commit, which also takes
 * pk. It returns the resulting snapshot or null.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.service.UserService

class LoginViewModelCommitSession(
    private val renewing: Boolean,
    private val viewModel: LoginViewModel,
    private val expectedSession: UserService.SessionSnapshot,
    private val login: LoginUserModel,
    private val pk: String
) : Function0<UserService.SessionSnapshot?> {

    override fun invoke(): UserService.SessionSnapshot? =
        if (renewing) viewModel.userService.commitReauthenticationIfCurrent(expectedSession, login)
        else viewModel.userService.commitLoginIfCurrent(expectedSession, login, pk)
}

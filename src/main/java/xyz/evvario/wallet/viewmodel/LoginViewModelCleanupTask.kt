/*
 * After a fresh login that was not handed off, clears the committed user if it is still current.
 * Any exception is stored in cleanupFailure instead of being thrown.
 */
package xyz.evvario.wallet.viewmodel

import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.service.UserService

fun loginViewModelCleanupTask(
    renewing: Boolean,
    handedOff: Ref.BooleanRef,
    committed: Ref.ObjectRef<UserService.SessionSnapshot?>,
    cleanupFailure: Ref.ObjectRef<Exception?>,
    viewModel: LoginViewModel
) {
    try {
        if (!renewing && !handedOff.element) {
            committed.element?.let { viewModel.userService.clearLoginUserIfCurrent(it) }
        }
    } catch (error: Exception) {
        cleanupFailure.element = error
    }
}

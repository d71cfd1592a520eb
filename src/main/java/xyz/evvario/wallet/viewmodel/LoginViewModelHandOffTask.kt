/*
 * Finishes a committed login. It first checks the attempt, the committed session and the host,
 * then closes the loading view and the 2FA popup. It checks the session and host again, then
 * either runs the reauthentication callback or routes to account import or creation. A failed
 * check throws CancellationException, so nothing is handed off and handedOff stays false.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

suspend fun CoroutineScope.loginViewModelHandOffTask(
    viewModel: LoginViewModel,
    attempt: Long,
    committed: Ref.ObjectRef<UserService.SessionSnapshot?>,
    host: Activity,
    pop: POP2FA?,
    renewing: Boolean,
    handedOff: Ref.BooleanRef,
    login: LoginUserModel
) {
    run {
        currentCoroutineContext().ensureActive()
        if (!viewModel.completion.isCurrent(attempt) ||
            !viewModel.userService.isSessionCurrent(committed.element!!) ||
            host.isFinishing || host.isDestroyed || AppUtil.getCurrentActivity() !== host
        ) throw CancellationException("Login host is no longer active")
        AppUtil.dismissLoading()
        pop?.loginSubmissionFinished()
        if (pop != null) {
            pop.dismiss()
            // Let the 2FA popup finish closing before handing off
            delay(500)
        }
    }
    // Checked again because the 500 ms wait lets the session or activity change. The attempt
    // itself is not re-checked here.
    currentCoroutineContext().ensureActive()
    if (!viewModel.userService.isSessionCurrent(committed.element!!) || host.isFinishing ||
        host.isDestroyed || AppUtil.getCurrentActivity() !== host
    ) throw CancellationException("Login session or host changed")
    // When renewing, handedOff is set before the callback, so a throwing callback still counts as
    // handed off. For a new login it is set only after navigation returns, so a failed route
    // leaves it false for cleanup.
    if (renewing) {
        handedOff.element = true
        viewModel.onReauthenticated?.invoke()
    } else {
        // One or more wallets routes to import, and zero routes to create.
        RouteUtil.navgation(if (login.wallets > 0) "/app/account/import" else "/app/account/create")
        handedOff.element = true
    }
}

/*
 * Ends a login submission by notifying the optional pop, dismissing loading and toasting any
 * recorded failure when the host is still current, then finishing the attempt.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LoginErrorText
import xyz.evvario.wallet.widgets.ToastView

internal fun finishLoginTask(
    pop: POP2FA?,
    host: Activity,
    cleanupFailure: Ref.ObjectRef<Exception?>,
    model: LoginViewModel,
    attempt: Long
) {
    pop?.loginSubmissionFinished()
    // Only touch the UI when the login screen is still the foreground activity.
    if (AppUtil.getCurrentActivity() === host) {
        AppUtil.dismissLoading()
        val failure = cleanupFailure.element
        // A null element means nothing failed, so no toast; finishing or destroyed hosts are
        // skipped.
        if (failure != null && !host.isFinishing() && !host.isDestroyed()) {
            AppUtil.showToast(AppUtil.getString(LoginErrorText.resource(failure)), ToastView.Type.ERROR)
        }
    }
    // Runs outside the foreground check, so the attempt finishes either way.
    model.completion.finish(attempt)
}

/*
 * Reports a failed login attempt, but only while the attempt is still the current completion and
 * the host activity is alive and in front.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import xyz.evvario.wallet.R
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LoginErrorText
import xyz.evvario.wallet.util.LoginVerificationException
import xyz.evvario.wallet.widgets.ToastView

fun loginViewModelErrorToastTask(
    viewModel: LoginViewModel,
    attempt: Long,
    host: Activity,
    error: Exception,
    pop: POP2FA?
) {
    if (viewModel.completion.isCurrent(attempt) &&
        !host.isFinishing && !host.isDestroyed &&
        AppUtil.getCurrentActivity() === host
    ) {
        // A rejected Google code with an open 2FA popup is shown inside the popup. Every other
        // error becomes an error toast with text chosen by LoginErrorText.
        if (error is LoginVerificationException && error.googleCodeRejected && pop != null) {
            pop.showGoogleCodeError(AppUtil.getString(R.string.login_google_rejected))
        } else {
            AppUtil.showToast(AppUtil.getString(LoginErrorText.resource(error)), ToastView.Type.ERROR)
        }
    }
}

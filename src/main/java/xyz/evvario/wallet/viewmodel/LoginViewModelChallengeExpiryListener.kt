/*
 * Reacts when a login completion job finishes without an exception while the challenge-expired
 * flag is set. It moves to the main thread and checks that the job, the view model's login context
 * and the host activity are still current. It then closes the 2FA popup, waits briefly and runs
 * the expiry callback.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.util.AppUtil

class LoginViewModelChallengeExpiryListener(
    private val challengeExpired: Ref.BooleanRef,
    private val viewModel: LoginViewModel,
    private val task: Job,
    private val host: Activity,
    private val pop: POP2FA?,
    private val onChallengeExpired: () -> Unit
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        if (e == null && challengeExpired.element) viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (viewModel.completionJob !== task || viewModel.completion.isBusy ||
                !viewModel.loginContextIsCurrent() ||
                host.isFinishing || host.isDestroyed ||
                AppUtil.getCurrentActivity() !== host
            ) return@launch
            // A popup whose login view is already closed ends here, but with no popup at all the
            // flow goes on.
            if (pop?.isLoginOpen == false) return@launch
            pop?.dismiss()
            // Let the 2FA popup finish closing before reacting to the expiry
            if (pop != null) delay(500)
            // The job is checked again because a newer completion job may have replaced task
            // during the delay.
            if (viewModel.completionJob === task) onChallengeExpired()
        }
    }
}

/*
 * Handles the closing of the retry popup. It drops the lifecycle observer and clears the view
 * model's popup reference, then on the main thread asks the retry gate whether to retry. It
 * captures the account again only if the earlier request job has completed and is still current,
 * no completion is busy, and the login context and host activity are still current.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImportAccount

class LoginViewModelRetryDismissListener(
    private val lifecycle: Lifecycle?,
    private val observer: LifecycleEventObserver,
    private val viewModel: LoginViewModel,
    private val attempt: Long,
    private val choice: Ref.ObjectRef<Boolean>,
    private val task: Job,
    private val host: Activity,
    private val acc: ImportAccount
) : SimpleCallback() {

    override fun onDismiss(dismissed: BasePopupView) {
        lifecycle?.removeObserver(observer)
        // Identity comparison leaves a newer popup stored there in place.
        if (viewModel.retryPopup === dismissed) viewModel.retryPopup = null
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Only a choice of exactly true asks for a retry. takeRetry runs first, so the gate is
            // consulted on every dismissal even when the later checks fail.
            if (viewModel.retryGate.takeRetry(attempt, choice.element == true) &&
                task.isCompleted &&
                viewModel.requestJob === task &&
                !viewModel.completion.isBusy &&
                viewModel.loginContextIsCurrent() &&
                !host.isFinishing && !host.isDestroyed &&
                AppUtil.getCurrentActivity() === host
            ) {
                viewModel.capture(acc)
            }
        }
    }
}

/*
 * Runs the login and re-authentication flow. capture shows a captcha, and doLogin sends the
 * request on a lazily started IO job. A failed request may open a retry dialog that calls capture
 * again, and target finishes the second step on another lazy IO job. retryGate numbers each
 * captcha-to-request attempt and completion numbers each target call, so stale callbacks can be
 * told apart. Completion handlers compare their job against requestJob or completionJob before
 * acting. A stored reauthentication snapshot changes the context check from "nobody logged in" to
 * "the captured session is still current".
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.pop.POPConfirm
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AliyunCaptcha
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AuthenticationAttempt
import xyz.evvario.wallet.util.ImportAccount
import xyz.evvario.wallet.util.LoginErrorText
import xyz.evvario.wallet.util.LoginRetryGate
import xyz.evvario.wallet.util.RsaUtil
import xyz.evvario.wallet.widgets.ToastView

class LoginViewModel @Inject constructor(val userService: UserService) : ViewModel() {

    /**
     * Set only after reauthenticate's key check passes; non-null means an already logged-in user
     * is being verified rather than signed in.
     */
    private var reauthentication: UserService.SessionSnapshot? = null
    internal var onReauthenticated: (() -> Unit)? = null
    /**
     * A request that is not yet completed blocks new captures; handlers also use this to tell that
     * a newer request has replaced theirs.
     */
    internal var requestJob: Job? = null
    /**
     * The completion handler reports an expired challenge only while its job is still this value.
     */
    internal var completionJob: Job? = null
    /**
     * isBusy blocks new login requests while a second step is running.
     */
    internal val completion = AuthenticationAttempt()
    internal val identityConfirmedMutable = MutableLiveData(false)
    /**
     * A captcha token, request result or dialog is acted on only while its numbered attempt is
     * still current here.
     */
    internal val retryGate = LoginRetryGate()
    internal var retryPopup: BasePopupView? = null

    init {
        // 忽略检查的结果
        viewModelScope.launch(Dispatchers.IO){
            // The upgrade check runs 3 * 1000 ms after the model is created, off the main thread,
            // and is dropped if the model is cleared first.
            delay(3 * 1000)
            AppUtil.checkUpgrade()
        }
    }

    /**
     * With a snapshot, the context stays valid only while that session is current; otherwise only
     * while no user is logged in, so a login finished elsewhere stops this flow.
     */
    internal fun loginContextIsCurrent(): Boolean {
        val session = reauthentication
        return if (session != null) {
            userService.isSessionCurrent(session)
        } else {
            AppUtil.loginUser == null
        }
    }

    fun reauthenticate(onSuccess: () -> Unit) {
        if (requestJob?.isCompleted == false || completion.isBusy) return
        val session = userService.captureSession()
        val user = session.user ?: return

        try {
            // The stored key must derive the same public key as the user's record, ignoring case.
            // A blank record or a mismatch throws into the catch, so no snapshot is stored and
            // only the toast appears.
            val ckey = STManager.getInstance().userEntry.getMPCkey()
            val pubkey = RsaUtil.generatorPublicKey(ckey)
            if (user.pubkey.isBlank() || !pubkey.equals(user.pubkey, true)) {
                throw IllegalStateException(AppUtil.getString(R.string.market_verify_identity_error))
            }
            reauthentication = session
            onReauthenticated = onSuccess
            // Goes through the same captcha path as a normal login, using an ImportAccount built
            // from the stored key and nickname.
            capture(ImportAccount("", user.nickname, "", ckey, pubkey, false))
        } catch (_: Exception) {
            AppUtil.showToast(AppUtil.getString(R.string.market_verify_identity_error), ToastView.Type.ERROR)
        }
    }

    override fun onCleared() {
        // Guards are closed before the jobs are cancelled, so the cancelled request's handler
        // takes its error branch and only calls retryGate.cancel.
        retryGate.close()
        retryPopup?.dismiss()
        retryPopup = null
        completion.close()
        requestJob?.cancel()
        completionJob?.cancel()
        super.onCleared()
    }

    fun capture(acc: ImportAccount?) {
        // Returns early while a request or second step is busy, when the login context has
        // changed, when no live activity is showing, or when retryGate refuses a new attempt.
        if (requestJob?.isCompleted == false || completion.isBusy || !loginContextIsCurrent()) return
        val activity = AppUtil.getCurrentActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val attempt = retryGate.begin() ?: return
        // An open retry dialog belongs to an older attempt, so it is closed before the captcha
        // shows.
        retryPopup?.dismiss()
        retryPopup = null
        AliyunCaptcha.show { token ->
            if (!retryGate.isCurrent(attempt)) return@show
            if (!activity.isFinishing && !activity.isDestroyed && AppUtil.getCurrentActivity() === activity) {
                // The captcha token fills only captchaOutput; lotNumber, passToken and genTime are
                // passed empty.
                doLogin(acc, "", token, "", "", attempt, activity)
            }
        }
    }

    private fun doLogin(
        acc: ImportAccount?, lotNumber: String, captchaOutput: String, passToken: String, genTime: String,
        attempt: Long, host: Activity
    ) {
        // Guards are checked again because the captcha callback can arrive after the state has
        // changed.
        if (!retryGate.isCurrent(attempt) || requestJob?.isCompleted == false || completion.isBusy || !loginContextIsCurrent()) return
        AppUtil.showLoading()
        var err: Exception? = null
        // Started lazily so requestJob is set and the handler is attached before the request body
        // runs.
        val task = viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            // A failed request is kept so that the retry dialog can be offered afterwards
            try {
                // doLoginTask can report a failure through this ref instead of throwing; in either
                // case err holds the reason the retry dialog describes.
                val failure = Ref.ObjectRef<Exception?>()
                doLoginTask(acc, lotNumber, captchaOutput, passToken, genTime, failure, attempt, host)
                err = failure.element
            } catch (e: Exception) {
                err = e
            }
        }
        requestJob = task
        // A cancelled job only releases its attempt. A finished one offers a retry only if the
        // gate accepts the finish and err is set, so a success shows no dialog.
        task.invokeOnCompletion { error ->
            if (error != null) {
                retryGate.cancel(attempt)
                return@invokeOnCompletion
            }
            if (!retryGate.requestFinished(attempt)) return@invokeOnCompletion
            val showError = err ?: return@invokeOnCompletion
            viewModelScope.launch(Dispatchers.Main) {
                // On the main thread everything is checked again: this must still be the latest
                // request, the gate must allow a retry, the host must be the live current
                // activity, the context must be unchanged and no second step may be running.
                if (requestJob === task && task.isCompleted && retryGate.canOfferRetry(attempt)
                    && !host.isFinishing && !host.isDestroyed && AppUtil.getCurrentActivity() === host
                    && loginContextIsCurrent() && !completion.isBusy
                ) {
                    showLoginRetry(host, acc, attempt, task, showError)
                }
            }
        }
        task.start()
    }

    internal fun showLoginRetry(host: Activity, acc: ImportAccount?, attempt: Long, task: Job, error: Exception) {
        val lifecycleOwner = host as? LifecycleOwner
        val lifecycle = lifecycleOwner?.lifecycle
        // If the host is not a LifecycleOwner, the dialog still shows but is not tied to the
        // host's destruction.
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        // Set only by the confirm button, so cancel, back press or an outside touch all close the
        // dialog without retrying.
        var confirmed: Boolean? = null
        lateinit var popup: BasePopupView
        // Destroying the host cancels the attempt and dismisses the dialog. popup is assigned
        // before the observer is added, so the lateinit is set by the time this fires.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                retryGate.cancel(attempt)
                popup.dismiss()
            }
        }
        val reason = AppUtil.getString(LoginErrorText.resource(error))
        // Only a login with an account gets the recovery wording, and only it can retry, because
        // onDismiss needs acc to call capture.
        val messageRes = if (acc == null) R.string.login_retry_message else R.string.login_retry_recovery_message
        popup = XPopup.Builder(host)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    lifecycle?.removeObserver(lifecycleObserver)
                    if (retryPopup === popupView) retryPopup = null
                    // Dismissal ends this attempt whatever the choice; a confirmed retry then
                    // begins a fresh one through capture.
                    retryGate.cancel(attempt)
                    // Retry only when confirmed and this dialog still belongs to the latest request
                    if (confirmed == true && acc != null && requestJob === task
                        && !host.isFinishing && !host.isDestroyed
                    ) {
                        capture(acc)
                    }
                }
            })
            .asCustom(
                POPConfirm(
                    host, AppUtil.getString(R.string.login_retry_title),
                    host.getString(messageRes, reason),
                    AppUtil.getString(R.string.cancel),
                    AppUtil.getString(R.string.login_retry_verify)
                ) {
                    confirmed = true
                }
            )
        retryPopup = popup
        lifecycle?.addObserver(lifecycleObserver)
        popup.show()
    }

    /**
     * Reuses the retry dialog when the second step reports an expired challenge, passing a bare
     * IllegalStateException as the reason.
     */
    fun offerExpiredLoginRetry(host: Activity, acc: ImportAccount?, attempt: Long) {
        val task = requestJob ?: return
        viewModelScope.launch(Dispatchers.Main) {
            // These are the same checks as after a failed request, run against the request job
            // captured at call time.
            if (requestJob !== task || !task.isCompleted || !retryGate.canOfferRetry(attempt)) return@launch
            if (host.isFinishing || host.isDestroyed || AppUtil.getCurrentActivity() !== host) return@launch
            if (!loginContextIsCurrent() || completion.isBusy) return@launch
            showLoginRetry(host, acc, attempt, task, IllegalStateException())
        }
    }

    fun target(pop: POP2FA?, code: String, pk: String, google: String, email: String, phone: String, kyc: String, onChallengeExpired: () -> Unit) {
        // begin returns null while another step holds completion, so concurrent submissions are
        // dropped.
        val attempt = completion.begin() ?: return
        val session = userService.captureSession()
        val isReauth = reauthentication != null
        val activity = AppUtil.getCurrentActivity()
        // A normal login is refused if a user is already logged in, and a re-authentication needs
        // its captured session to still be current. Each refusal releases the attempt with finish.
        if (!loginContextIsCurrent() || (!isReauth && session.user != null)
            || activity == null || activity.isFinishing || activity.isDestroyed
        ) {
            completion.finish(attempt)
            return
        }

        val challengeExpired = Ref.BooleanRef()
        val task = viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            targetTask(
                google, email, phone, kyc, code, pk, pop, activity, attempt,
                challengeExpired, isReauth, session
            )
        }
        completionJob = task
        task.invokeOnCompletion {
            // Only the latest target job may trigger onChallengeExpired, and only on the UI thread
            // of a live activity.
            if (!challengeExpired.element || completionJob !== task) return@invokeOnCompletion
            activity.runOnUiThread {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    onChallengeExpired.invoke()
                }
            }
        }
        // loginSubmissionStarted receives a cancel action that releases the attempt and stops the
        // job. When it returns false, the attempt is finished and the unstarted job is cancelled,
        // so the job never runs.
        if (pop != null && !pop.loginSubmissionStarted {
                completion.cancel(attempt)
                task.cancel()
            }
        ) {
            completion.finish(attempt)
            task.cancel()
            return
        }
        // Loading shows only once the step is really going to run.
        AppUtil.showLoading()
        task.start()
    }

}

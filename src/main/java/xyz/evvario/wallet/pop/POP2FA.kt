/*
 * A bottom popup that collects two-factor codes for email, phone and a Google authenticator,
 * showing only the rows the model asks for, then passes them on. Email and phone codes are
 * requested from the server, and each send button then locks for a 60-second resend countdown. On
 * confirm, type 1 hands the codes straight to the listener; any other type first confirms them
 * through safeApplyConfirm and only calls the listener on success. All async work runs in
 * popupScope and rechecks the one-way closed flag before touching views. closeRequests is the only
 * place that sets closed, and it is reached from dismiss, detach or host destruction.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.BZModel
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.GoogleAuthCode
import xyz.evvario.wallet.util.LoginErrorText
import xyz.evvario.wallet.util.LoginVerificationException
import xyz.evvario.wallet.util.clickWithTrigger
import xyz.evvario.wallet.widgets.ToastView

/**
 * The listener receives the popup, bz.code, then the Google, email and phone codes in that order.
 * Type 1 leaves verification to the caller.
 */
class POP2FA(
    context: Context,
    val bz: BZModel,
    val type: Int,
    val listener: (POP2FA, String, String, String, String) -> Unit
) : BottomPopupView(context) {

    /**
     * Each send flag stays false while its request runs and during its countdown. It becomes true
     * again on failure or when the countdown finishes.
     */
    private var sendEmailEnable = true
    private var sendPhoneEnable = true
    private var countDownEmailTimer: CountDownTimer? = null
    private var countDownPhoneTimer: CountDownTimer? = null

    /** Cancelled in closeRequests, when the popup closes or the host is destroyed. */
    private val popupScope = MainScope()
    /**
     * Kept so closeRequests can remove the observer again.
     */
    private var hostLifecycle: Lifecycle? = null
    /**
     * Set by loginSubmissionStarted and invoked at most once by closeRequests, so an outside
     * submission is cancelled if the popup closes mid-flight.
     */
    private var cancelLogin: (() -> Unit)? = null
    /**
     * One-way flag: once true, coroutine continuations, timer callbacks and the public methods
     * skip all view work.
     */
    private var closed = false
    /**
     * Blocks a second confirm from the start of a submission until it finishes.
     */
    private var submitting = false
    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) closeRequests()
    }

    override fun getImplLayoutId(): Int = R.layout.pop_2fa

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvPhone).text = bz.phone
        findViewById<TextView>(R.id.tvEmail).text = bz.email

        // An empty address hides both its label row and its input, and commitValid then stops
        // requiring that code.
        if (bz.email.isEmpty()) {
            findViewById<LinearLayout>(R.id.llEmail).visibility = View.GONE
            findViewById<EditText>(R.id.etEmail).visibility = View.GONE
        }
        if (bz.phone.isEmpty()) {
            findViewById<LinearLayout>(R.id.llPhone).visibility = View.GONE
            findViewById<EditText>(R.id.etPhone).visibility = View.GONE
        }

        if (!bz.google) {
            findViewById<LinearLayout>(R.id.llGoogle).visibility = View.GONE
            findViewById<EditText>(R.id.etGoogle).visibility = View.GONE
        }

        // sendEmail checks the flag again, so a call that gets past this check is still harmless.
        findViewById<TextView>(R.id.tvEmailSend).clickWithTrigger {
            if (sendEmailEnable) sendEmail()
        }
        findViewById<TextView>(R.id.tvPhoneSend).clickWithTrigger {
            if (sendPhoneEnable) sendPhone()
        }
        // Fills the Google field from the clipboard only when GoogleAuthCode.parse accepts the
        // text; otherwise it marks the field with an error and leaves the text unchanged.
        findViewById<TextView>(R.id.tvGooglePaste).clickWithTrigger {
            val input = findViewById<EditText>(R.id.etGoogle)
            val code = GoogleAuthCode.parse(AppUtil.getClipboardText())
            if (code == null) {
                input.error = AppUtil.getString(R.string.google_code_six_digits)
                input.requestFocus()
            } else {
                input.error = null
                input.setText(code)
                // Moves the cursor to the end of the pasted code.
                input.setSelection(input.text?.length ?: 0)
            }
        }

        findViewById<Button>(R.id.left).clickWithTrigger {
            dismiss()
        }

        findViewById<Button>(R.id.right).clickWithTrigger {
            commitValid()
        }

        // If the context is not a LifecycleOwner, no observer is added and teardown relies on the
        // dismiss and detach hooks. A host that is already destroyed will not send ON_DESTROY
        // again, so the popup closes at once.
        hostLifecycle = (context as? LifecycleOwner)?.lifecycle
        if (hostLifecycle?.currentState == Lifecycle.State.DESTROYED) closeRequests()
        else hostLifecycle?.addObserver(hostObserver)
    }

    /**
     * Used by type 1 callers around their own request. It returns false when the popup is closed
     * or already submitting, and the caller should then not proceed. Each true result must be
     * followed by loginSubmissionFinished.
     */
    fun loginSubmissionStarted(onCancel: () -> Unit): Boolean {
        if (closed || submitting) return false
        submitting = true
        cancelLogin = onCancel
        findViewById<Button>(R.id.right).isEnabled = false
        return true
    }

    fun loginSubmissionFinished() {
        cancelLogin = null
        submitting = false
        // The button is only re-enabled while the popup is still open.
        if (!closed) findViewById<Button>(R.id.right).isEnabled = true
    }

    /**
     * Ignored when closed or when the Google row is hidden, since the error would land on an
     * invisible field.
     */
    fun showGoogleCodeError(message: String) {
        if (closed || !bz.google) return
        findViewById<EditText>(R.id.etGoogle).apply {
            error = message
            requestFocus()
        }
    }

    /**
     * Checks email, then phone, then Google, and stops at the first failure. Inputs for hidden
     * rows are still read and passed on.
     */
    private fun commitValid() {
        if (closed || submitting) return
        // This is a var because it is replaced by the value parse returns.
        var googleCode = findViewById<EditText>(R.id.etGoogle).text.toString().trim()
        val emailCode = findViewById<EditText>(R.id.etEmail).text.toString().trim()
        val phoneCode = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        if (bz.email.isNotEmpty() && emailCode.isEmpty()) {
            AppUtil.showToast(AppUtil.getString(R.string.pls_enter_email_code), ToastView.Type.WARN)
            return
        }
        if (bz.phone.isNotEmpty() && phoneCode.isEmpty()) {
            AppUtil.showToast(AppUtil.getString(R.string.pls_enter_phone_code), ToastView.Type.WARN)
            return
        }
        if (bz.google) {
            val input = findViewById<EditText>(R.id.etGoogle)
            val code = GoogleAuthCode.parse(googleCode)
            if (code == null) {
                input.error = AppUtil.getString(R.string.google_code_six_digits)
                input.requestFocus()
                return
            }
            googleCode = code
            input.error = null
        }

        if (type == 1) {
            listener(this, bz.code, googleCode, emailCode, phoneCode)
        } else {
            submitting = true
            findViewById<Button>(R.id.right).isEnabled = false
            AppUtil.showLoading()
            // A non-success response is turned into LoginVerificationException, so server
            // rejections and transport errors both reach the same toast through LoginErrorText.
            popupScope.launch(Dispatchers.IO) {
                try {
                    val requestModel = ApiManager.getInstance().getCommon().safeApplyConfirm(bz.code, googleCode, emailCode, phoneCode)

                    if (!requestModel.isSuccess)
                        throw LoginVerificationException(
                            requestModel.code.toString(),
                            requestModel.msg
                        )
                    withContext(Dispatchers.Main) {
                        // The popup may have closed while the request was in flight.
                        if (closed) return@withContext
                        listener(this@POP2FA, bz.code, googleCode, emailCode, phoneCode)
                        dismiss()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        if (!closed) AppUtil.showToast(
                            AppUtil.getString(LoginErrorText.resource(e)),
                            ToastView.Type.ERROR
                        )
                    }
                } finally {
                    // NonCancellable lets this cleanup still switch to Main after popupScope is
                    // cancelled. When closed, it does nothing because closeRequests already hid
                    // the loading indicator.
                    withContext(NonCancellable + Dispatchers.Main) {
                        if (closed) return@withContext
                        submitting = false
                        findViewById<Button>(R.id.right).isEnabled = true
                        AppUtil.dismissLoading()
                    }
                }
            }
        }
    }

    /**
     * On success the button stays disabled and the countdown takes over. On failure the flag and
     * button are restored so the user can retry.
     */
    private fun sendEmail() {
        if (closed || !sendEmailEnable) return
        sendEmailEnable = false
        findViewById<TextView>(R.id.tvEmailSend).isEnabled = false
        AppUtil.showLoading()
        popupScope.launch(Dispatchers.IO) {
            try {
                val requestModel = ApiManager.getInstance().getCommon().safeEmailSend2f(bz.code)

                if (!requestModel.isSuccess)
                    throw LoginVerificationException(requestModel.code.toString(), requestModel.msg)

                withContext(Dispatchers.Main) {
                    if (closed) return@withContext
                    startEmailCountDown()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (closed) return@withContext
                    sendEmailEnable = true
                    findViewById<TextView>(R.id.tvEmailSend).isEnabled = true
                    AppUtil.showToast(AppUtil.getString(LoginErrorText.resource(e)), ToastView.Type.ERROR)
                }
            } finally {
                withContext(NonCancellable + Dispatchers.Main) {
                    if (!closed) AppUtil.dismissLoading()
                }
            }
        }
    }

    /**
     * Any earlier timer is cancelled so two timers never write the same label. The timer ticks
     * every 1000 ms over 60000 ms and shows whole seconds; for example, 42700 ms left shows 42.
     */
    private fun startEmailCountDown() {
        countDownEmailTimer?.cancel()
        countDownEmailTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (closed) return
                findViewById<TextView>(R.id.tvEmailSend).text =
                    context.getString(R.string.verification_resend_countdown, millisUntilFinished / 1000)
            }

            // Restores the send label and allows another request.
            override fun onFinish() {
                if (closed) return
                sendEmailEnable = true
                findViewById<TextView>(R.id.tvEmailSend).isEnabled = true
                findViewById<TextView>(R.id.tvEmailSend).text = context.getString(R.string.send)
            }
        }.start()
    }

    /**
     * Works the same way as sendEmail, but for the phone row.
     */
    private fun sendPhone() {
        if (closed || !sendPhoneEnable) return
        sendPhoneEnable = false
        findViewById<TextView>(R.id.tvPhoneSend).isEnabled = false
        AppUtil.showLoading()
        popupScope.launch(Dispatchers.IO) {
            try {
                val requestModel = ApiManager.getInstance().getCommon().safePhoneSend2f(bz.code)

                if (!requestModel.isSuccess)
                    throw LoginVerificationException(requestModel.code.toString(), requestModel.msg)

                withContext(Dispatchers.Main) {
                    if (closed) return@withContext
                    startPhoneCountDown()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (closed) return@withContext
                    sendPhoneEnable = true
                    findViewById<TextView>(R.id.tvPhoneSend).isEnabled = true
                    AppUtil.showToast(AppUtil.getString(LoginErrorText.resource(e)), ToastView.Type.ERROR)
                }
            } finally {
                withContext(NonCancellable + Dispatchers.Main) {
                    if (!closed) AppUtil.dismissLoading()
                }
            }
        }
    }

    /**
     * Works the same way as startEmailCountDown, for the phone label.
     */
    private fun startPhoneCountDown() {
        countDownPhoneTimer?.cancel()
        countDownPhoneTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (closed) return
                findViewById<TextView>(R.id.tvPhoneSend).text =
                    context.getString(R.string.verification_resend_countdown, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                if (closed) return
                sendPhoneEnable = true
                findViewById<TextView>(R.id.tvPhoneSend).isEnabled = true
                findViewById<TextView>(R.id.tvPhoneSend).text = context.getString(R.string.send)
            }
        }.start()
    }

    /**
     * Caps the popup at 90% of the screen height; for example, a 2000 px screen gives 1800.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .9f).toInt()
    }

    /**
     * Safe to call repeatedly: only the first call does any work. closed is set first so callbacks
     * triggered by the cancellations below already see it.
     */
    private fun closeRequests() {
        if (closed) return
        closed = true
        hostLifecycle?.removeObserver(hostObserver)
        hostLifecycle = null
        // cancelLogin is cleared before it is invoked, so it runs at most once even if it leads
        // back into this popup.
        cancelLogin?.also { cancelLogin = null }?.invoke()
        popupScope.cancel()
        countDownEmailTimer?.cancel()
        countDownPhoneTimer?.cancel()
        // Called unconditionally because every finally block skips dismissLoading once closed is
        // set.
        AppUtil.dismissLoading()
    }

    /**
     * beforeDismiss, onDismiss and onDetachedFromWindow all tear down; whichever runs first does
     * the work.
     */
    override fun beforeDismiss() {
        closeRequests()
        super.beforeDismiss()
    }

    override fun onDismiss() {
        closeRequests()
        super.onDismiss()
    }

    override fun onDetachedFromWindow() {
        closeRequests()
        super.onDetachedFromWindow()
    }

    /**
     * Reports true until closeRequests has run.
     */
    val isLoginOpen get() = !closed
}

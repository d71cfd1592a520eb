/*
 * Holds the email address and verification code for adding or updating an email, checks them,
 * requests a code after a captcha, and runs a 60-second resend countdown. Editing the address
 * cancels any send in flight and resets the countdown. sendEnable gates sending; after the start
 * it is set true only by resetCountdown or by a finished send whose address still matches while no
 * countdown runs. ok() submits through AppUtil.bzCommit, and its callbacks drop results once the
 * inputs, login user or activity have changed. feedback holds the one current error.
 */
package xyz.evvario.wallet.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.AliyunCaptcha
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ValidUtil

/** 邮箱账号新增/修改页 ViewModel：管理表单输入与验证码发送状态。 */
class EmailValidViewModel @Inject constructor() : ViewModel() {
    val bindAccount = MutableLiveData("")
    val code = MutableLiveData("")
    val sendEnable = MutableLiveData(true)
    val sendTxt = MutableLiveData(AppUtil.getString(R.string.send))
    internal val feedback = MutableLiveData<EmailBindingFeedback?>()
    private var countDown: CountDownTimer? = null
    var flag = "add"
    private var sendJob: Job? = null
    private var bindJob: Job? = null

    fun changeAddress(value: String) {
        // Skipping an unchanged value keeps a re-sent identical text from clearing feedback or
        // cancelling a send.
        if (value == bindAccount.value) return
        bindAccount.value = value
        feedback.value = null
        sendJob?.cancel()
        resetCountdown()
    }

    fun changeCode(value: String) {
        if (value == code.value) return
        code.value = value
        // Only code-related errors clear here; address errors stay until the address changes.
        if (feedback.value == EmailBindingFeedback.INCORRECT || feedback.value == EmailBindingFeedback.MISSING_CODE) {
            feedback.value = null
        }
    }

    private fun checkedAddress(): String? {
        val address = bindAccount.value.orEmpty().trim()
        val error =
            when {
                address.isEmpty() -> EmailBindingFeedback.ADDRESS_REQUIRED
                !ValidUtil.isValidEmail(address) -> EmailBindingFeedback.ADDRESS_INVALID
                else -> null
            }
        feedback.value = error
        // Gives back the trimmed address only when valid; a valid address also clears feedback to
        // null.
        return address.takeIf { error == null }
    }

    fun sendEmail() {
        if (sendEnable.value != true) return
        val address = checkedAddress() ?: return
        // The captcha proof arrives later through this callback.
        AliyunCaptcha.show { proof ->
            requestEmailCode(address, proof)
        }
    }

    internal fun requestEmailCode(
        address: String,
        proof: String,
    ) {
        // Checked again because the address may have changed, or another send started, while the
        // captcha was open.
        if (bindAccount.value?.trim() != address || sendEnable.value != true) return
        sendEnable.value = false
        sendJob =
            viewModelScope.launch {
                try {
                    val result = ApiManager.instance.common.safeEmailSend("bind", address, "", "", "", proof)
                    // A send counts as done only if the call succeeded and data is the string
                    // "true".
                    if (result.isSuccess && result.data == "true") {
                        feedback.value = null
                        startCountdown()
                    } else {
                        feedback.value = EmailBindingFeedback.onSend(result.code)
                    }
                } catch (error: CancellationException) {
                    // Rethrown so a cancel from changeAddress is not shown as SEND_FAILED.
                    throw error
                } catch (_: Exception) {
                    feedback.value = EmailBindingFeedback.SEND_FAILED
                } finally {
                    // After a success startCountdown has set countDown, so the button stays off;
                    // if the address changed, resetCountdown has already turned it on.
                    if (bindAccount.value?.trim() == address && countDown == null) {
                        sendEnable.value = true
                    }
                }
            }
    }

    private fun startCountdown() {
        countDown?.cancel()
        sendEnable.value = false
        countDown =
            object : CountDownTimer(60_000, 1_000) {
                override fun onTick(timeLeft: Long) {
                    sendTxt.value =
                        AppUtil.getString(R.string.resend2) + " (" + timeLeft / 1_000 + ")"
                }

                override fun onFinish() {
                    resetCountdown()
                }
            }.also { it.start() }
    }

    private fun resetCountdown() {
        countDown?.cancel()
        countDown = null
        sendEnable.value = true
        sendTxt.value = AppUtil.getString(R.string.send)
    }

    override fun onCleared() {
        // Stops the timer so no tick writes sendTxt after the ViewModel is cleared.
        countDown?.cancel()
        super.onCleared()
    }

    fun ok() {
        // Taps are ignored while a submit is still running.
        if (bindJob?.isActive == true) return
        val address = checkedAddress() ?: return
        val validCode = code.value.orEmpty().trim()
        if (validCode.isEmpty()) {
            feedback.value = EmailBindingFeedback.MISSING_CODE
            return
        }
        // Any flag other than "add" selects the update prefix.
        val prefix = if (flag == "add") "email_bind" else "email_update"
        val user = AppUtil.getLoginUser()
        val param =
            mapOf(
                "email" to address,
                "code" to validCode,
            )
        // With no current activity nothing is submitted.
        val activity = AppUtil.getCurrentActivity() ?: return
        bindJob =
            viewModelScope.launch {
                AppUtil.bzCommit(
                    prefix, param,
                    { error ->
                        if (bindAccount.value?.trim() == address && code.value?.trim() == validCode) {
                            feedback.value = EmailBindingFeedback.onApply(error)
                            // An expired code turns sending back on at once.
                            if (feedback.value == EmailBindingFeedback.EXPIRED) resetCountdown()
                        }
                    },
                ) { success, _ ->
                    if (AppUtil.getLoginUser() !== user || AppUtil.getCurrentActivity() !== activity) return@bzCommit
                    if (success) activity.finish() else feedback.value = EmailBindingFeedback.VERIFY_FAILED
                }
            }
    }
}

/*
 * Binds or updates a phone number in two steps. sendEmail checks that the entered number is
 * present and valid, then shows a captcha whose proof is sent with the number to request a code.
 * Success starts a 60-second countdown that disables resending and shows the seconds left in
 * sendTxt. ok checks that both the number and the code are filled in, then commits them under an
 * action chosen by flag, and closes the current activity on success. Network calls run on the IO
 * dispatcher, LiveData and toasts are updated on the main thread, and the timer is cancelled when
 * the view model is cleared.
 */
package xyz.evvario.wallet.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.util.AliyunCaptcha
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.ValidUtil
import xyz.evvario.wallet.widgets.ToastView

class PhoneValidViewModel @Inject constructor() : ViewModel() {
    private var countDownTimer: CountDownTimer? = null
    val bindAccount = MutableLiveData("")
    val code=MutableLiveData("")
   val sendEnable = MutableLiveData(true)

    val sendTxt =
        MutableLiveData(AppUtil.getString(R.string.send))

    /**
     * In ok, the value "add" in any letter case selects phone_bind, and every other value selects
     * phone_update.
     */
    var flag="add"

    fun sendEmail() {
        if (bindAccount.value.isNullOrEmpty()) {
            AppUtil.showToast(AppUtil.getString(R.string.pls_enter_will_bind_phone_number), ToastView.Type.WARN)
            return
        }
        if (!ValidUtil.isValidPhoneNumber(bindAccount.value.toString())){
            AppUtil.showToast(AppUtil.getString(R.string.phone_number_partten_error), ToastView.Type.WARN)
            return
        }
        // sendEnable stays false while the countdown runs, so taps during those 60 seconds do
        // nothing.
        if (sendEnable.value!!) {
            AliyunCaptcha.show { proof: String ->
                bindSendPhone("", "", "", proof)
            }
        }
    }

    private fun bindSendPhone(
        lotNumber: String?,
        passToken: String?,
        genTime: String?,
        capJson: String
    ) {
        // A reply that is not a success is turned into an exception, so the catch block shows its
        // msg as an error toast and the countdown does not start.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ApiManager.getInstance().getCommon()
                    .apply {
                        (safePhoneSend("bind", bindAccount.value.toString(), lotNumber, passToken, genTime, capJson)).let {
                            if (!it.isSuccess) {
                                throw Exception(it.msg)
                            }
                        }
                    }
                withContext(Dispatchers.Main) {
                    AppUtil.dismissLoading()
                    startCountDown()
                }
            } catch (e: Exception) {
                e.printStackTrace()
               LogUtil.e(e.stackTraceToString())

                withContext(Dispatchers.Main) {

                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null.
                    AppUtil.showToast("" + e.message, ToastView.Type.ERROR)
                }

            }
        }
    }

    fun startCountDown() {
        // This sets LiveData values directly, so it must run on the main thread, which is why
        // bindSendPhone calls it inside withContext(Dispatchers.Main).
        sendEnable.value=false
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms left is shown as 59s.
                val seconds = millisUntilFinished / 1000
                sendTxt.value = AppUtil.getString(R.string.resend2) + "(" + seconds + "s)"
            }

            override fun onFinish() {
                sendEnable.value=true
                sendTxt.value =
                    AppUtil.getString(R.string.send)
            }
        }
        countDownTimer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops ticks that would otherwise keep writing to sendTxt after the view
        // model is gone.
        countDownTimer?.cancel()
    }

    fun ok() {
        if (bindAccount.value.isNullOrEmpty()){
            AppUtil.showToast(AppUtil.getString(R.string.pls_enter_will_bind_phone_number), ToastView.Type.WARN)
            return
        }
        if (code.value.isNullOrEmpty()){
            AppUtil.showToast(AppUtil.getString(R.string.pls_enter_phone_code), ToastView.Type.WARN)
            return
        }
        viewModelScope.launch(Dispatchers.IO){
            // lowercase makes the check ignore case, so flag "ADD" also gives phone_bind.
            val cs = if (flag.lowercase() == "add"){
                "phone_bind"
            }else{
                "phone_update"
            }
            AppUtil.bzCommit(cs, mapOf("phone" to bindAccount.value.toString(), "code" to code.value.toString())){
                suc,msg->
                if (suc){
                    AppUtil.currentActivity?.finish()
                }else
                    AppUtil.showToast(msg,ToastView.Type.ERROR)
            }
        }
    }
}

/*
 * Shows a bottom popup that either sets a new password (flag "add": two fields that must both be
 * at least 8 characters and equal) or checks one entered password against the stored valid
 * password. The confirm button only records the outcome in isOkay and pwd and then dismisses.
 * onDismiss turns that state into a callback 300 ms later: onSuccess with the password, or onError
 * with a cancel message. Because every dismissal goes through onDismiss, closing the popup any way
 * other than a successful confirm reports a cancellation.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import xyz.evvario.wallet.R
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.clickWithTrigger
import xyz.evvario.wallet.widgets.ToastView

class POPPwd(
    context: Context,
    val flag: String,
    val onSuccess: (pwd: String) -> Unit,
    val onError: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * This is set to true only by a successful confirm, and onDismiss reads it to choose between
     * onSuccess and onError.
     */
    var isOkay = false
    var pwd: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.pop_pwd
    }

    lateinit var et: EditText
    lateinit var et2: EditText
    override fun onCreate() {
        super.onCreate()
        val title = context.getString(
            if (flag == "add") R.string.setting_valid_pwd
            else R.string.valid_pwd
        )
        findViewById<TextView>(R.id.tvTitle).text = title

        et = findViewById(R.id.et)
        // Moves the cursor to the end of any text already in the field.
        et.setSelection(et.text.toString().length)

        et2 = findViewById(R.id.et2)
        // Only "add" mode shows the confirmation field; any other flag verifies against the stored
        // password.
        if (flag != "add") {
            et2.visibility = GONE
        }

        findViewById<Button>(R.id.left).clickWithTrigger {
            AppUtil.hideKeyboard()
            dismiss()
        }

        findViewById<Button>(R.id.right).clickWithTrigger {
            // Both inputs are trimmed, so " abcdefgh " passes the 8-character check and the
            // trimmed value is what gets returned.
            val p1 = et.text.toString().trim()
            val p2 = et2.text.toString().trim()
            if (p1.isEmpty()) {
                val tip2 = context.getString(R.string.pls_enter_pwd)
                AppUtil.showToast(tip2, ToastView.Type.WARN)
                return@clickWithTrigger
            }
            if (p1.length < 8) {
                val tip2 = context.getString(R.string.pwd_8_widgets)
                AppUtil.showToast(tip2, ToastView.Type.WARN)
                return@clickWithTrigger
            }

            if (flag == "add") {
                if (p2.isEmpty()) {
                    val tip3 = context.getString(R.string.pls_enter_pwd_again)
                    AppUtil.showToast(tip3, ToastView.Type.WARN)
                    return@clickWithTrigger
                }

                if (p2.length < 8) {
                    val tip2 = context.getString(R.string.pwd_8_widgets)
                    AppUtil.showToast(tip2, ToastView.Type.WARN)
                    return@clickWithTrigger
                }

                if (p1 != p2) {
                    val tip5 = context.getString(R.string.two_pwd_not_equal)
                    AppUtil.showToast(tip5, ToastView.Type.WARN)
                    return@clickWithTrigger
                }

                // isOkay and pwd must be set before dismiss(), because onDismiss reads them to
                // pick the callback.
                isOkay = true
                pwd = p1
                dismiss()
            } else {
                if (validatePassword(p1)) {
                    isOkay = true
                    pwd = p1
                    dismiss()
                } else {
                    val tip6 = context.getString(R.string.pwd_error)
                    AppUtil.showToast(tip6, ToastView.Type.ERROR)
                }
            }
        }
    }

    /**
     * Plain string equality against userEntry.getValidPwd().
     */
    private fun validatePassword(inputPassword: String): Boolean {
        val userEntry = STManager.instance.userEntry
        val pwd = userEntry.getValidPwd()
        return pwd == inputPassword
    }

    /**
     * Caps the popup at 70% of the screen height; for example, 2000 px gives 1400 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }

    override fun onDismiss() {
        super.onDismiss()
        // The result is delivered 300 ms after dismissal, on the looper of the thread that called
        // onDismiss.
        Handler().postDelayed({
            if (isOkay) {
                onSuccess(pwd)
            } else {
                val e = context.getString(R.string.user_cancel)
                onError(e)
            }
        }, 300)
    }
}

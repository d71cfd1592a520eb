/*
 * Shows a bottom popup that asks for a password and uses it to open an encrypted backup string
 * with BackupEnvelope.open on the IO dispatcher. On success it dismisses itself and then passes
 * the decrypted JSON to done. The work runs in a MainScope that is cancelled in onDestroy.
 * Cancelling gives no callback.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.BackupEnvelope
import xyz.evvario.wallet.util.clickWithTrigger
import xyz.evvario.wallet.widgets.ToastView

class POPPwdDecrypt(
    context: Context, val content: String, val done: (content: String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_pwd_decrypt
    }

    /**
     * Cancelled in onDestroy, so a decryption still in progress does not resume into views that
     * have been destroyed.
     */
    private val decryptScope = MainScope()

    override fun onDestroy() {
        decryptScope.cancel()
        super.onDestroy()
    }

    lateinit var et: EditText
    override fun onCreate() {
        super.onCreate()
        et = findViewById(R.id.et)
        et.setSelection(et.text.toString().length)

        findViewById<Button>(R.id.left).clickWithTrigger {
            AppUtil.hideKeyboard()
            dismiss()
        }

        findViewById<Button>(R.id.right).clickWithTrigger {
            // Unlike POPPwd, the password is not trimmed.
            val pass = et.text.toString()
            val btn = findViewById<Button>(R.id.right)
            // The button is disabled while decrypting so that repeated taps cannot start parallel
            // attempts; it is enabled again whatever the result.
            btn.isEnabled = false
            decryptScope.launch {
                // A failed decryption counts as a wrong password
                val json = withContext(Dispatchers.IO) {
                    try {
                        BackupEnvelope.open(pass, content)
                    } catch (e: Exception) {
                        null
                    }
                }
                btn.isEnabled = true
                // An exception (null) and an empty result both show the wrong-password toast; on
                // success the popup is dismissed before done runs.
                if (!json.isNullOrEmpty()) {
                    dismiss()
                    done(json)
                } else {
                    AppUtil.showToast(AppUtil.getString(R.string.pwd_error), ToastView.Type.ERROR)
                }
            }
        }
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }
}

/*
 * Shows a bottom sheet for editing a mnemonic prefilled from mne and reports one result through
 * listener: the normalized words on confirm, or an empty string otherwise. isOkay is set before
 * either button's own callback, so onDismiss does not fire the listener a second time.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.clickWithTrigger
import xyz.evvario.wallet.widgets.ToastView

class POPMne (context: Context, val mne: String, val listener: (String) -> Unit) : BottomPopupView(context) {
    lateinit var ed: EditText
    var isOkay = false
    override fun getImplLayoutId(): Int {
        return R.layout.pop_mne
    }

    override fun onCreate() {
        super.onCreate()
        ed = findViewById(R.id.ed)
        ed.setText(mne)
        ed.setSelection(ed.text.toString().length)
        findViewById<Button>(R.id.left).clickWithTrigger {
            isOkay = true
            listener("")
            dismiss()
        }
        findViewById<Button>(R.id.right).clickWithTrigger {
            // Trims and collapses any whitespace run, including newlines, to one space, so "a
            // b\nc" becomes "a b c" and the word count is exact.
            val words = ed.text.toString().trim().replace(Regex("\\s+"), " ")
            // A mnemonic must consist of exactly 18 space-separated words
            if (words.split(" ").size != 18) {
                AppUtil.showToast(context.getString(R.string.pls_enter_18_men), ToastView.Type.WARN)
            } else {
                isOkay = true
                listener.invoke(words)
                dismiss()
            }
        }

    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 70% of screen height, e.g. 1600 px gives 1120.
        return (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Back press or outside tap leaves isOkay false, so the caller still gets a cancel.
        if (!isOkay) {
            listener.invoke("")
        }
    }
}

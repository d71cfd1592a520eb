/*
 * Bottom popup that lets the user edit one line of text. It starts prefilled with defTxt under the
 * given title. The right button hands the trimmed text to listener, and the left button closes the
 * popup.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.clickWithTrigger
import xyz.evvario.wallet.widgets.ToastView

// 编辑弹窗
class POPEdit(
    context: Context,
    val title: String,
    val defTxt: String,
    val listener: (text: String) -> Unit
    ) : BottomPopupView(context)  {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_edit
    }
    lateinit var et: EditText;
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        et=findViewById(R.id.et)
        et.setText(defTxt)
        // The hint is the localized "enter" prefix joined directly to the title.
        et.hint = context.getString(R.string.enter)+title
        // Moves the cursor to the end of the prefilled text so typing appends to it.
        et.setSelection(et.text.toString().length)
        findViewById<Button>(R.id.left).clickWithTrigger {
            dismiss()
        }
        findViewById<Button>(R.id.right).clickWithTrigger {
            // Surrounding whitespace is removed, so input of only spaces counts as empty.
            var txt = et.text.toString().trim()
            // Empty input shows a warning and keeps the popup open.
            if (txt.isEmpty()) {
                AppUtil.showToast(context.getString(R.string.pls_enter_content),
                    ToastView.Type.WARN
                )
            } else {
                // The popup is not dismissed here; closing after a valid entry is left to the
                // listener.
                listener(txt)
            }
        }
    }
    override fun getMaxHeight(): Int {
        // Same cap as the other popups: 70% of screen height, so 2000 pixels gives 1400.
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }

    override fun onDismiss() {
        super.onDismiss()

    }
}

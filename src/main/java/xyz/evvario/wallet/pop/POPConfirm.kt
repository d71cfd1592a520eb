/*
 * Shows a confirmation popup with a title, a message, and up to two buttons whose labels default
 * to the app's cancel and ok strings. An empty label hides its button, so passing "" gives a
 * single-button dialog. Either button first dismisses the popup, then calls the listener with
 * false for cancel or true for ok. Closing the popup any other way does not call the listener.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.clickWithTrigger

class POPConfirm(
    context: Context,
    val title: String,
    val content: String,
    val cancel: String = AppUtil.getString(R.string.cancel),
    val ok: String = AppUtil.getString(R.string.ok),
    val listener: (Boolean) -> Unit
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.pop_confrim
    }

    override fun onCreate() {
        super.onCreate()

        // The close button carries the cancel label, and hiding it leaves only ok.
        if (TextUtils.isEmpty(cancel)) {
            findViewById<Button>(R.id.close).visibility = GONE
        } else {
            findViewById<Button>(R.id.close).text = cancel
        }
        if (TextUtils.isEmpty(ok)) {
            findViewById<Button>(R.id.ok).visibility = GONE
        } else {
            findViewById<Button>(R.id.ok).text = ok
        }

        findViewById<TextView>(R.id.content).text = content
        findViewById<TextView>(R.id.title).text = title
        // Dismissal happens before the callback, so the listener runs with the popup already
        // closing and can open another popup.
        findViewById<TextView>(R.id.close).clickWithTrigger {
            dismiss()
            listener(false)
        }

        // The ok button mirrors the close handler but reports true.
        findViewById<TextView>(R.id.ok).clickWithTrigger {
            dismiss()
            listener(true)
        }


    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()

    }


}

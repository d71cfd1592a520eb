/*
 * Shows a centred dialog with a title, a message and one confirm button, and reports through the
 * listener whether the user confirmed. A tap on the button sets isOk, dismisses the dialog and
 * reports true. onDismiss reports false only while isOk is still unset, so each showing reports
 * exactly once.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.clickWithTrigger

class POPUpgrade(
        context: Context,
        val title:String,
        val content:String,
        val ok:String = AppUtil.getString(R.string.upgrade),
        val listener: (Boolean) -> Unit) : CenterPopupView(context){

    /**
     * Reset on every onCreate so that an earlier confirm cannot suppress the false report.
     */
    var isOk = false;

    override fun getImplLayoutId(): Int = R.layout.pop_upgrade

    override fun onCreate() {
        super.onCreate()
        isOk = false
        // With an empty label the button is hidden, so the listener can only receive false.
        if(TextUtils.isEmpty(ok)){
            findViewById<Button>(R.id.ok).visibility = View.GONE
        }else{
            findViewById<Button>(R.id.ok).text = ok
        }
        findViewById<TextView>(R.id.content).text = content
        findViewById<TextView>(R.id.title).text = title

        findViewById<View>(R.id.ok).clickWithTrigger {
            isOk = true;
            dismiss()
            listener(true)
        }
    }


    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()
        if(!isOk){
            listener(false)
        }
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun getPopupHeight(): Int = 0
    override fun getPopupWidth(): Int = 0 //wrap
}

/*
 * Bubble popup, attached to an anchor view, that offers three choices: swap, meme and bridge. The
 * option named by type is marked with a check. Clicking an option records it in check and
 * dismisses. onDismiss then reports the choice to listener, so closing without a click reports
 * nothing.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.click

class POPTrade(context: Context, val type: String, val listener: (String) -> Unit) : BubbleAttachPopupView(context) {
    /**
     * Stays empty until an option is clicked. onDismiss calls listener only when it is non-empty.
     */
    var check = ""

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_trade
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(context.getColor(R.color.pop_trade))
        setBubbleShadowSize(XPopupUtils.dp2px(context, 6f))
        setBubbleShadowColor(context.getColor(R.color.bg2))
        // Widens the bubble container to fill its parent instead of wrapping its content.
        val params = bubbleContainer.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        bubbleContainer.layoutParams = params

        if (type == "swap") {
            findViewById<View>(R.id.check_swap).visibility = View.VISIBLE
            findViewById<View>(R.id.check_meme).visibility = View.GONE
            findViewById<View>(R.id.check_bridge).visibility = View.GONE
        } else if (type == "meme") {
            findViewById<View>(R.id.check_meme).visibility = View.VISIBLE
            findViewById<View>(R.id.check_swap).visibility = View.GONE
            findViewById<View>(R.id.check_bridge).visibility = View.GONE
        } else {
            findViewById<View>(R.id.check_bridge).visibility = View.VISIBLE
            findViewById<View>(R.id.check_meme).visibility = View.GONE
            findViewById<View>(R.id.check_swap).visibility = View.GONE
        }

        click(findViewById<View>(R.id.swap)) {
            check = "swap"
            dismiss()
        }
        click(findViewById<View>(R.id.meme)) {
            check = "meme"
            dismiss()
        }
        click(findViewById<View>(R.id.bridge)) {
            check = "bridge"
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismiss handling, once for each dismissal that follows a click.
        if (check.isNotEmpty()) listener(check)
    }
}

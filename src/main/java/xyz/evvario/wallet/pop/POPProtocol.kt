/*
 * Shows a centered agreement dialog whose text joins four localized strings and makes the second
 * and fourth tappable links. Tapping a link asks ConfigService, on an IO coroutine, to open the
 * service or privacy URL. The close and ok buttons dismiss the dialog, then report false or true
 * to listener. configService is supplied by Hilt through the Hilt_POPProtocol base.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.util.clickWithTrigger

@AndroidEntryPoint
class POPProtocol(context: Context, val listener: (agree: Boolean) -> Unit) : Hilt_POPProtocol(context) {
    @Inject

    lateinit var configService: ConfigService
    override fun getImplLayoutId(): Int {
        return R.layout.pop_protocol
    }

    override fun onCreate() {
        super.onCreate()
        val pre = context.getString(R.string.read_agree)
        val s1 = context.getString(R.string.service_2)
        val s2 = context.getString(R.string.and)
        val s3 = context.getString(R.string.privacy_greement)
        val sp = SpannableStringBuilder("$pre$s1$s2$s3")
        val span1 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Link text uses color t1 with no underline; span2 repeats this styling.
                ds.color = context.getColor(R.color.t1)
                ds.linkColor = context.getColor(R.color.ripple)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Runs in GlobalScope off the main thread, so the request is not cancelled when
                // the dialog closes.
                GlobalScope.launch(Dispatchers.IO) {
                    configService.pushLink(configService.url_protocl_service)
                }
            }

        }
        // The range covers exactly s1, e.g. a 10-char pre and 6-char s1 give 10..16.
        sp.setSpan(span1, pre.length, pre.length + s1.length, 34)
        val span2 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getColor(R.color.t1)
                ds.linkColor = context.getColor(R.color.ripple)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                GlobalScope.launch(Dispatchers.IO) {
                    configService.pushLink(configService.url_protocl_privacy)
                }
            }
        }
        // Offsets skip pre, s1 and s2, so the span covers exactly s3; lengths 10, 6, 3 and 8 give
        // 19..27.
        sp.setSpan(span2, pre.length + s1.length + s2.length, pre.length + s1.length + s2.length + s3.length, 34)
        findViewById<TextView>(R.id.content).apply {
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            text = sp
        }
        findViewById<TextView>(R.id.close).clickWithTrigger {
            dismiss()
            listener.invoke(false)
        }
        findViewById<TextView>(R.id.ok).clickWithTrigger {
            dismiss()
            listener.invoke(true)
        }
    }

    /**
     * These three overrides only defer to the base class.
     */
    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0

    }
}

package xyz.evvario.wallet.widgets

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

/** The app's toast: an icon for the kind of message, the text and an optional link line. */
class ToastView(context: Context) : LinearLayout(context) {

    enum class Type(val icon: Int) {
        TXT(0),
        INFO(0),
        SUCCESS(R.drawable.ic_toast_success),
        ERROR(R.drawable.ic_toast_error),
        WARN(R.drawable.ic_toast_warr),
        PENDING(R.drawable.ic_toast_pending)
    }

    val icon = ImageView(context)
    val text = TextView(context)
    val link = TextView(context)

    init {
        val pad = dp(12)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(pad, pad, pad, pad)
        setBackgroundColor(0xE6222222.toInt())
        addView(icon, LayoutParams(dp(20), dp(20)).apply { marginEnd = dp(8) })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        text.setTextColor(0xFFFFFFFF.toInt())
        link.setTextColor(0xFFFFFFFF.toInt())
        link.paintFlags = link.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        texts.addView(text)
        texts.addView(link)
        addView(texts)
    }

    fun bind(msg: String, type: Type, linkTxt: String, linkUrl: String) {
        text.text = msg
        icon.visibility = if (type.icon == 0) View.GONE else View.VISIBLE
        if (type.icon != 0) icon.setImageResource(type.icon)
        link.visibility = if (linkTxt.isEmpty()) View.GONE else View.VISIBLE
        link.text = linkTxt
        link.setOnClickListener {
            if (linkUrl.isNotEmpty()) context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun dp(v: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()

    companion object {
        private val main = Handler(Looper.getMainLooper())

        /** Shows the message on the main thread, whichever thread calls. */
        /** duration is in milliseconds; a toast only has the short and the long length, so past the short one it is long. */
        fun show(context: Context, msg: String, type: Type, linkTxt: String = "", linkUrl: String = "", duration: Int = 0) {
            val run = Runnable {
                val view = ToastView(context)
                view.bind(msg, type, linkTxt, linkUrl)
                // A toast's window takes no touches, so a message with a link shows in a popup over the
                // current screen, where the link can be tapped, for a long toast's 3.5 s.
                val screen = AppUtil.currentActivity?.takeUnless { it.isFinishing }?.window?.decorView
                if (linkTxt.isNotEmpty() && screen?.windowToken != null) {
                    val popup = PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    popup.showAtLocation(screen, Gravity.CENTER, 0, 0)
                    main.postDelayed({ if (view.isAttachedToWindow) popup.dismiss() }, 3_500)
                    return@Runnable
                }
                val toast = Toast(context)
                toast.duration = if (linkTxt.isEmpty() && duration <= 2_000) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                toast.setGravity(Gravity.CENTER, 0, 0)
                @Suppress("DEPRECATION")
                toast.view = view
                toast.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) run.run() else main.post(run)
        }
    }
}

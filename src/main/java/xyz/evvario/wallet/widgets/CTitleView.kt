/*
 * A title header that inflates c_title into itself and sets its text and divider visibility from
 * XML attributes; the divider shows unless showDivider is false, and setters change both later.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import xyz.evvario.wallet.R

class CTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleTextView: TextView
    private val dividerView: View

    init {
        // With this as the root, the layout is attached and the returned view is this, so the
        // lookups search the inflated children.
        val view = inflate(context, R.layout.c_title, this)
        titleTextView = view.findViewById(R.id.titleTextView)
        dividerView = view.findViewById(R.id.dividerView)

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CTitleView
        )
        try {
            // Set text from XML attribute
            titleTextView.text = a.getString(R.styleable.CTitleView_titleText)
            // Set divider visibility
            dividerView.visibility =
                if (a.getBoolean(R.styleable.CTitleView_showDivider, true)) VISIBLE else GONE
        } finally {
            a.recycle()
        }
    }

    fun setTitleText(text: String) {
        titleTextView.text = text
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.visibility = if (visible) VISIBLE else GONE
    }
}

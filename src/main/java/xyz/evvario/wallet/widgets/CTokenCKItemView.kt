/*
 * A token list row that inflates c_token_ck_item and sets an icon, title and description from XML
 * attributes. The attributes are pushed through the public setters, so XML and code follow the
 * same rules: null text becomes empty, and an icon id of zero leaves the current image alone.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import xyz.evvario.wallet.R

class CTokenCKItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var ivIcon: ImageView

    init {
        inflate(context, R.layout.c_token_ck_item, this)
        tvTitle = findViewById(R.id.tvTitle)
        tvDesc = findViewById(R.id.tvDesc)
        ivIcon = findViewById(R.id.ivIcon)
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // The TypedArray is recycled at the end of this block, after all three values have been
        // read and applied.
        context.obtainStyledAttributes(attrs, R.styleable.CTokenCKItemView).apply {
            val id = getResourceId(R.styleable.CTokenCKItemView_iconSrc, 0)
            val realText = getString(R.styleable.CTokenCKItemView_labelText)
            val hint = getString(R.styleable.CTokenCKItemView_descText)
            setIcon(id)
            setTitle(realText)
            setDescription(hint)
            recycle()
        }
    }

    fun setTitle(text: String?) {
        tvTitle.text = text ?: ""
    }

    fun setDescription(text: String?) {
        tvDesc.text = text ?: ""
    }

    /**
     * Zero does not clear or hide the icon; the image already in the layout stays.
     */
    fun setIcon(resId: Int) {
        if (resId != 0) ivIcon.setImageResource(resId)
    }
}

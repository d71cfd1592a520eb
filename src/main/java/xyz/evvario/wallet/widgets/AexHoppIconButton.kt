/*
 * Image button that applies the accent tint both to its XML source icon and to any icon set later
 * by resource ID.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatImageButton

class AexHoppIconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    init {
        AexHoppIconAccent.applyXmlSource(this, attrs)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // The tint is applied after the image changes, so the filter matches the new resource.
        AexHoppIconAccent.apply(this, resId)
    }
}

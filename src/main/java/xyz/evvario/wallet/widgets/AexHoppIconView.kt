/*
 * An image view that passes its XML attributes to AexHoppIconAccent.applyXmlSource once at
 * construction, and passes each resource id later given to setImageResource to
 * AexHoppIconAccent.apply after the image is set.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AexHoppIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        AexHoppIconAccent.applyXmlSource(this, attrs)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        AexHoppIconAccent.apply(this, resId)
    }
}

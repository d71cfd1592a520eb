/*
 * Brand image view that picks its drawable from one styled attribute and sets the same scaling and
 * accessibility label on every instance.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import xyz.evvario.wallet.R

class HoppDesignImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HoppDesignImageView)
        val artwork = array.getInt(R.styleable.HoppDesignImageView_designArtwork, 0)
        array.recycle()
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
        // Value 2 selects the mark; any other value, including the default 0 for a missing
        // attribute, selects the banner.
        setImageResource(if (artwork == 2) R.drawable.aex_brand_mark else R.drawable.aex_brand_banner)
        contentDescription = context.getString(R.string.app_name)
    }
}

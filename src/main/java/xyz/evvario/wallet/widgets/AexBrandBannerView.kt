/*
 * Inflates a hero banner and shows one of two dragon drawables, chosen by a styled integer
 * attribute. In the guardian variant it also sets its own height each time it is attached to a
 * window.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import xyz.evvario.wallet.R

class AexBrandBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.aex_brand_hero, this)
        val guardian = context.obtainStyledAttributes(attrs, R.styleable.HoppDesignImageView)
            .let {
                // Only the value 1 selects the guardian artwork. A missing attribute defaults to
                // 0, which gives the welcome drawable.
                val guardian = it.getInt(R.styleable.HoppDesignImageView_designArtwork, 0) == 1
                it.recycle()
                guardian
            }
        findViewById<ImageView>(R.id.aexHeroDragon).setImageResource(
            if (guardian) {
                R.drawable.aex_dragon_guardian
            } else {
                R.drawable.aex_dragon_welcome
            },
        )
        contentDescription = context.getString(R.string.app_name)
        // Clips drawing to the view's outline, so any shape the background defines also trims the
        // hero image.
        clipToOutline = true
        if (guardian) {
            // Scales the banner height with the font scale, clamped to 1x–2x.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // For example, density 2 and fontScale 1.3 give 132 × 2 × 1.3 = 343.2, which
                    // truncates to 343 px. This is recomputed on every attach.
                    layoutParams.height =
                        (REF_HEIGHT_DP * resources.displayMetrics.density *
                            resources.configuration.fontScale.coerceIn(1f, 2f)).toInt()
                    // Reassigning the same params object makes the view request a new layout, so
                    // the height change takes effect.
                    layoutParams = layoutParams
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    companion object {
        private const val REF_HEIGHT_DP = 132
    }
}

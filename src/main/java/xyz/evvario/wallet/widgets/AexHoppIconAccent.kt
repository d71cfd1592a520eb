/*
 * Tints selected bundled icons with a colour matrix derived from the accent colour. `apply` picks
 * the filter or clears it based on the resource ID, and `applyXmlSource` reads the `android:src`
 * ID from XML attributes.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.widget.ImageView
import xyz.evvario.wallet.R

/** Recolours HOPP's bundled line icons to the accent colour. */
object AexHoppIconAccent {
    // Icons listed here take the accent tint; all others are shown unfiltered.
    private val accentedResources = setOf(
        R.drawable.hopp_xd_action_send,
        R.drawable.hopp_xd_action_receive,
        R.drawable.hopp_xd_action_history,
        R.drawable.hopp_xd_action_scan,
        R.drawable.hopp_xd_action_more,
        R.drawable.hopp_profile_scan,
        R.drawable.hopp_xd_profile_scan,
        R.drawable.ic_setting_about,
        R.drawable.hopp_xd_setting_about
    )

    fun filter(context: Context): ColorMatrixColorFilter {
        // Shifts the channels by the accent's offset from the reference colour (250, 150, 195).
        val accent = context.getColor(R.color.aex_button_primary_fill)
        // Each offset is scaled per 100 units, so an accent equal to the reference gives zeros and
        // an identity matrix.
        val red = (Color.red(accent) - 250) / 100f
        val green = (Color.green(accent) - 150) / 100f
        val blue = (Color.blue(accent) - 195) / 100f
        // The red and green rows mix in the red-minus-green difference. For example, output red =
        // R + red × (R − G), while alpha passes through unchanged.
        return ColorMatrixColorFilter(floatArrayOf(
            1 + red, -red, 0f, 0f, 0f,
            green, 1 - green, 0f, 0f, 0f,
            blue, -blue, 1f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    fun apply(view: ImageView, resource: Int) {
        // Clearing the filter for unlisted resources stops a reused view from keeping an earlier
        // tint.
        view.colorFilter = if (resource in accentedResources) filter(view.context) else null
    }

    fun applyXmlSource(view: ImageView, attrs: AttributeSet?) {
        val source = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src))
        try {
            // A missing src attribute yields 0, which isn't in the set, so the filter is cleared.
            apply(view, source.getResourceId(0, 0))
        } finally {
            source.recycle()
        }
    }
}

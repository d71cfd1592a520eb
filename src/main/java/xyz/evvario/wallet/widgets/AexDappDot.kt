/*
 * Draws a centred rounded pill on a focusable view at least 44dp square. The pill's length and
 * colour follow the view's selected state.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import xyz.evvario.wallet.R

import kotlin.math.roundToInt

/**
 * Page indicator: an 8dp-tall dash (22dp wide when selected, 8dp otherwise) drawn centred
 * inside a 44×44dp touch target.
 */
class AexDappDot(context: Context, selected: Boolean) : View(context) {
    private val marker = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        isSelected = selected
        isFocusable = true
        minimumWidth = dp(44)
        minimumHeight = dp(44)
    }

    override fun setSelected(selected: Boolean) {
        // Skipping an unchanged state avoids a needless redraw.
        if (selected == isSelected) return
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        marker.color = context.getColor(
            if (isSelected) R.color.aex_dapp_dot_active else R.color.aex_dapp_dot_inactive,
        )
        // At density 2, a selected dot is 44 px long and 16 px thick, with radius 8, which makes
        // fully rounded ends. In an 88 px square view it starts at left 22 and top 36.
        val length = dp(if (isSelected) 22 else 8).toFloat()
        val thickness = dp(8).toFloat()
        val left = (width - length) / 2f
        val top = (height - thickness) / 2f
        canvas.drawRoundRect(left, top, left + length, top + thickness, thickness / 2f, thickness / 2f, marker)
    }

    /**
     * Rounds to the nearest pixel instead of truncating.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()
}

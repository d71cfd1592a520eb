/*
 * Renders a fixed five-row order book and turns taps into price selections. show() copies the
 * levels, rebuilds the accessibility description and invalidates, and onDraw paints from that
 * copy. A short-travel touch release picks the row under the finger and goes through performClick,
 * which hands that row's price to onPriceSelected.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import xyz.evvario.wallet.R

/** Draws up to five order book rows, price on the left and size on the right. */
class PerpBookView(context: Context, private val priceColor: Int, font: Typeface) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11.5f * resources.displayMetrics.scaledDensity
        typeface = font
    }
    private val quantityColor = context.getColor(R.color.t4)
    private val rowHeight = 25f * resources.displayMetrics.density
    /**
     * fontMetrics.top is negative, so negating it puts the tallest glyph's top at each row's top
     * edge.
     */
    private val baseline = -paint.fontMetrics.top
    private var rows: List<PerpBookLevel> = emptyList()
    private var selectedRow = 0
    private var downY = 0f
    var onPriceSelected: ((String) -> Unit)? = null

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        isClickable = true
        isFocusable = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Returning true claims the gesture so the matching UP arrives here.
            MotionEvent.ACTION_DOWN -> { downY = event.y; return true }
            MotionEvent.ACTION_UP -> {
                if (abs(event.y - downY) <= ViewConfiguration.get(context).scaledTouchSlop) {
                    // With 25dp rows at density 2, rowHeight is 50px, so y=120 gives row 2; the
                    // clamp maps touches past the fifth row to row 4.
                    selectedRow = (event.y / rowHeight).toInt().coerceIn(0, 4)
                    performClick()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        // Does nothing when the chosen row has no level, for example row 3 with only two levels.
        rows.getOrNull(selectedRow)?.let { onPriceSelected?.invoke(it.price) }
        return true
    }

    fun show(levels: List<PerpBookLevel>) {
        // contentDescription starts null, so the first call always applies, even with an empty
        // list.
        if (rows == levels && contentDescription != null) return
        rows = levels.toList()
        contentDescription = rows.joinToString("; ") { "${it.price} / ${it.size}" }.ifBlank { "—" }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        repeat(5) { index ->
            val level = rows.getOrNull(index)
            val y = index * rowHeight + baseline
            paint.color = priceColor
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(level?.price ?: "—", 0f, y, paint)
            paint.color = quantityColor
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(level?.size ?: "—", width.toFloat(), y, paint)
        }
    }
}

/*
 * Shows an amount as text and, when it changes from one plain number to another with the same
 * symbols, paints a digit roll itself instead of the normal text. onTextChanged filters each
 * change, and animateNumber builds per-character columns, reusing the mid-flight state of an
 * interrupted roll, then starts a 980 ms ValueAnimator. onDraw reads the shared columns, removed
 * list, widths and elapsed time to paint each frame. stop() resets that state, after which onDraw
 * uses the stock TextView drawing.
 */
package xyz.evvario.wallet.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.provider.Settings
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max

/**
 * Rolls digits between plain numeric amounts. Spanned or unparsable text, or a change to the
 * non-digit structure of the amount, is shown as an immediate text swap.
 */
class AexRollingAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * One character's drawing plan. start and end are roll positions (a digit value, 0 for
     * non-digits), and fromX and x are the starting and target left offsets. opacity is the
     * starting alpha fraction, which eases to 1, and delay is the stagger passed to
     * AexDigitMotion.ease.
     */
    private data class Column(
        val char: Char,
        val start: Float,
        val end: Float,
        val delay: Float,
        val x: Float,
        val fromX: Float,
        val opacity: Float,
    )

    private var identity: String? = null
    private var previous = text?.toString().orEmpty()
    private var animator: ValueAnimator? = null
    private var elapsed = 1000f
    private var columns = LinkedHashMap<String, Column>()
    private var removed = emptyList<Column>()
    private var oldWidth = 0f
    private var targetWidth = 0f
    private val digitBounds = Rect()
    /**
     * Property initializers run after the TextView constructor, so during that constructor this is
     * still false, and onTextChanged and onWindowVisibilityChanged ignore calls made there.
     */
    private var ready = true

    init {
        // Tabular figures keep every digit the same width while columns roll.
        fontFeatureSettings = "tnum"
        setHorizontallyScrolling(false)
    }

    /**
     * Switching identity clears previous, so the next text is compared against an empty old value,
     * which plainNumber rejects, and is swapped in without rolling from the old amount.
     */
    fun setAmountIdentity(value: String) {
        if (identity == value) return
        identity = value
        stop()
        previous = ""
    }

    /**
     * Accepts an optional sign and symbol, then a required leading digit followed by digits,
     * separators and the other listed characters, then an optional percent; an empty string fails.
     */
    private fun plainNumber(value: String) =
        Regex("^[+\u2212\\-]?[\\\$\u20ac\u00a3\u00a5]?\\s*[0-9][0-9,.\u2080\u2081\u2082\u2083\u2084\u2085\u2086\u2087\u2088\u2089]*\\s*%?$").matches(value)

    private fun motionEnabled() = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f,
    ) != 0f

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (!ready) return
        val next = text?.toString().orEmpty()
        if (previous == next) return
        val old = previous
        previous = next
        if (text is Spanned && text.getSpans(0, text.length, Any::class.java).isNotEmpty()) {
            stop(); return
        }
        if (!plainNumber(old) || !plainNumber(next) || !motionEnabled()) {
            stop(); return
        }
        // Structure is what remains after dropping digits, commas and dots. For example, "$1,200"
        // and "$980" both give "$" and roll, while "5" to "5%" is swapped.
        val oldStructure = old.filterNot { it.isDigit() || it == ',' || it == '.' }
        val nextStructure = next.filterNot { it.isDigit() || it == ',' || it == '.' }
        if (oldStructure != nextStructure) {
            stop(); return
        }
        animateNumber(old, next)
    }

    private fun animateNumber(old: String, next: String) {
        // True when a roll is still running, in which case the new roll continues from the current
        // positions rather than from the resting layout.
        val hadSource = animator != null
        // Snapshot the in-flight columns at their current interpolated state before stopping.
        val source = columns.mapValues { (_, column) ->
            column.copy(
                start = column.start + (column.end - column.start) * AexDigitMotion.ease(elapsed, column.delay),
                fromX = column.fromX + (column.x - column.fromX) * AexDigitMotion.ease(elapsed),
                opacity = column.opacity + (1f - column.opacity) * AexDigitMotion.ease(elapsed),
            )
        }
        val sourceOld = oldWidth + (targetWidth - oldWidth) * AexDigitMotion.ease(elapsed)
        stop()
        val oldKeys = AexDigitMotion.keys(old)
        val nextKeys = AexDigitMotion.keys(next)
        // Keys pair characters across old and next; if either key count differs from its string
        // length, the text is swapped plainly, since stop() has already run.
        if (oldKeys.size != old.length || nextKeys.size != next.length) return

        val oldColumns = LinkedHashMap<String, Column>()
        var leftOld = 0f
        old.forEachIndexed { index, char ->
            val value = char.digitToIntOrNull()?.toFloat() ?: 0f
            val key = oldKeys[index]
            // Reuses the interrupted column under the same key so its value, position and opacity
            // carry over; any other character starts at rest at its measured offset.
            oldColumns[key] = if (hadSource) source[key] ?: Column(char, value, value, 0f, leftOld, leftOld, 1f)
            else Column(char, value, value, 0f, leftOld, leftOld, 1f)
            leftOld += paint.measureText(char.toString())
        }
        oldWidth = if (hadSource) sourceOld else leftOld

        var reveal = 0
        var leftNew = 0f
        val carry = LinkedHashMap<String, Column>()
        next.forEachIndexed { index, char ->
            val key = nextKeys[index]
            val existing = oldColumns[key]
            val value = char.digitToIntOrNull() ?: 0
            val start = existing?.start ?: value.toFloat()
            val end = AexDigitMotion.destination(start, value)
            val changing = char.isDigit() && abs(end - start) > 0.001f
            // In a fresh roll, changing digits start 18 apart, capped at the fifth, giving delays
            // 0, 18, 36, 54, 72, 72; in an interrupted roll they all start at once.
            val delay = if (changing) {
                (if (hadSource) 0f else minOf(reveal, 4) * 18f)
            } else 0f
            if (changing) reveal += 1
            carry[key] = Column(char, start, end, delay, leftNew, existing?.fromX ?: leftNew, existing?.opacity ?: 0f)
            leftNew += paint.measureText(char.toString())
        }
        columns = carry; targetWidth = leftNew
        removed = oldKeys.filterNot(nextKeys::contains).mapNotNull(oldColumns::get)
        elapsed = 0f

        val started = ValueAnimator.ofFloat(0f, 980f).apply {
            duration = 980L
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (!motionEnabled()) {
                    stop()
                } else {
                    elapsed = it.animatedValue as Float
                    invalidate()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only the current animator may stop the view, so a stale animator cannot
                    // clear a newer roll's columns.
                    if (this@AexRollingAmountView.animator === animation) stop()
                }
            })
        }
        started.start()
        animator = started
    }

    /**
     * Detaches the animator before cancelling it so no listener reacts to the cancel; with no
     * animator left, onDraw draws the plain text.
     */
    private fun stop() {
        val old = animator
        animator = null
        old?.removeAllUpdateListeners()
        old?.removeAllListeners()
        old?.cancel()
        elapsed = 1000f
        columns.clear()
        removed = emptyList()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (ready && visibility != VISIBLE) stop()
    }

    override fun onDraw(canvas: Canvas) {
        val itemLayout = layout
        // Uses the standard drawing when no roll is running or the text is wrapped, ellipsized or
        // wider than the content area, because columns are laid out on one unbroken line.
        if (animator == null || itemLayout == null || itemLayout.lineCount != 1 ||
            itemLayout.getEllipsisCount(0) > 0 || max(oldWidth, targetWidth) > width - compoundPaddingLeft - compoundPaddingRight
        ) {
            super.onDraw(canvas); return
        }
        paint.color = currentTextColor
        val save = canvas.save()
        canvas.clipRect(compoundPaddingLeft, 0, width - compoundPaddingRight, height)
        val baseline = baseline.toFloat()
        paint.getTextBounds("0", 0, 1, digitBounds)
        // Rolling digits are stacked one cell apart: a digit glyph height plus a small gap.
        val cellHeight = digitBounds.height() + resources.displayMetrics.density * 2f
        val progress = AexDigitMotion.ease(elapsed)
        val total = oldWidth + (targetWidth - oldWidth) * progress
        val align = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val offset = compoundPaddingLeft + when (align) {
            Gravity.CENTER_HORIZONTAL -> (width - compoundPaddingLeft - compoundPaddingRight - total) / 2f
            Gravity.RIGHT -> width - compoundPaddingLeft - compoundPaddingRight - total
            else -> 0f
        }
        val opacity = paint.alpha
        columns.values.forEach { column ->
            val x = offset + column.fromX + (column.x - column.fromX) * progress
            paint.alpha = (opacity * (column.opacity + (1f - column.opacity) * progress)).toInt()
            if (!column.char.isDigit() || abs(column.end - column.start) < 0.001f) {
                canvas.drawText(column.char.toString(), x, baseline, paint)
            } else {
                val digitSave = canvas.save()
                canvas.clipRect(x, baseline + digitBounds.top - 1f, x + paint.measureText(column.char.toString()) + 0.5f, baseline + digitBounds.bottom + 1f)
                val value = column.start + (column.end - column.start) * AexDigitMotion.ease(elapsed, column.delay)
                // Draws the two digits around the current value. At 3.4, the 3 sits 0.4 cells
                // above the baseline and the 4 sits 0.6 cells below, so rising values scroll
                // upward.
                for (digit in floor(value).toInt()..(floor(value).toInt() + 1)) {
                    // The double modulo wraps any integer into 0 to 9, so 10 shows as 0 and -1
                    // shows as 9.
                    canvas.drawText((((digit % 10) + 10) % 10).toString(), x, baseline + (digit - value) * cellHeight, paint)
                }
                canvas.restoreToCount(digitSave)
            }
        }
        removed.forEach { column ->
            paint.alpha = (opacity * (1f - progress) * column.opacity).toInt()
            // Removed characters fade out as progress grows and rise up to 4 dp above the
            // baseline.
            canvas.drawText(column.char.toString(), offset + column.fromX, baseline - 4f * progress * resources.displayMetrics.density, paint)
        }
        paint.alpha = opacity
        canvas.restoreToCount(save)
    }
}

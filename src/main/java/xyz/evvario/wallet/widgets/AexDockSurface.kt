/*
 * Draws a pill-shaped dock whose highlight capsule sits at a fractional tab position, moving it to
 * a tab with an eased animation or following a horizontal drag. `select` sets the committed index
 * and moves `position` toward it. Drag handling starts in `onInterceptTouchEvent` and continues in
 * `onTouchEvent`, calling `onPreview` whenever the nearest tab changes. On release, a different
 * tab goes to `onCommit`, which leaves `selectedIndex` alone; otherwise the capsule springs back.
 * `onDraw` reads `position` and `cell`.
 */
package xyz.evvario.wallet.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import xyz.evvario.wallet.R
import kotlin.math.abs
import kotlin.math.roundToInt

/** Floating dock pill with a selection capsule that animates between tabs and can be dragged. */
class AexDockSurface @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * The inner width is split evenly across this many slots, and positions are clamped to 0
     * through tabCount - 1.
     */
    var tabCount = 1
    var onPreview: (Int) -> Unit = {}
    var onCommit: (Int) -> Unit = {}

    private var selectedIndex = 0
    private var previewIndex = 0
    /**
     * The capsule's logical slot in tab units. It is fractional while animating or dragging and is
     * mirrored for RTL only when drawn.
     */
    private var position = 0f
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var motion: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val capsule = RectF()
    /**
     * For example, width 400 with 20 padding each side and 4 tabs gives slots of 90.
     */
    private val cell get() = (width - paddingLeft - paddingRight).toFloat() / tabCount
    private val ease = PathInterpolator(0.2f, 0.8f, 0.2f, 1f)

    init {
        setWillNotDraw(false)
        paint.color = context.getColor(R.color.aex_dock_selection)
        background = GradientDrawable().apply {
            setColor(context.getColor(R.color.aex_card))
            cornerRadius = 100f * density
            setStroke((density * 0.6f).coerceAtLeast(1f).toInt(), context.getColor(R.color.aex_hairline))
        }
        elevation = 2f * density
        clipToOutline = true
    }

    /**
     * Subtracting half a slot makes a finger over a slot's centre map to that whole index. With
     * paddingLeft 20 and cell 90, x = 155 gives 1.0. RTL mirrors the clamped value.
     */
    private fun logicalPosition(x: Float): Float {
        val raw = ((x - paddingLeft) / cell - 0.5f).coerceIn(0f, (tabCount - 1).toFloat())
        return if (layoutDirection == LAYOUT_DIRECTION_RTL) tabCount - 1 - raw else raw
    }

    /**
     * Fires the callback only when the rounded index actually changes, so continuous drags don't
     * flood it.
     */
    private fun preview(index: Int) {
        if (previewIndex != index) {
            previewIndex = index
            onPreview(index)
        }
    }

    fun select(index: Int, animate: Boolean = true) {
        selectedIndex = index
        preview(index)
        motion?.cancel()
        // A zero animator duration scale is treated as a request for no motion.
        val reduceMotion = Settings.Global.getFloat(
            context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        ) == 0f
        // Jumps straight to the target when animation is off, the view isn't measured yet, motion
        // is reduced, or the capsule is already there.
        if (!animate || !isLaidOut || reduceMotion || position == index.toFloat()) {
            position = index.toFloat()
            invalidate()
            return
        }
        // Starts from the current position, so an interrupted animation or drag continues smoothly
        // from where the capsule is.
        motion = ValueAnimator.ofFloat(position, index.toFloat()).apply {
            duration = 260L
            interpolator = ease
            addUpdateListener { position = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; downY = ev.y; dragging = false }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                // A drag begins only after the view has a width and the motion is mostly
                // horizontal and beyond the touch slop, so vertical scrolls and taps still reach
                // children.
                if (cell > 0f && dx > slop && dx > abs(ev.y - downY)) {
                    dragging = true
                    motion?.cancel()
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dragTo(ev.x)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun dragTo(x: Float) {
        position = logicalPosition(x)
        preview(position.roundToInt())
        invalidate()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Without an active drag, default handling applies, so ordinary clicks on child tabs work.
        if (!dragging) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> dragTo(ev.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                // A cancelled gesture falls back to the current selection instead of the last
                // finger position.
                val target = if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    logicalPosition(ev.x).roundToInt()
                } else selectedIndex
                // Choosing the same tab animates the capsule back; a new tab is only reported, and
                // `select` must be called for the capsule to settle there.
                if (target == selectedIndex) select(selectedIndex) else onCommit(target)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = 5f * density
        val drawnPosition = if (layoutDirection == LAYOUT_DIRECTION_RTL) tabCount - 1 - position else position
        val left = paddingLeft + drawnPosition * cell
        // The capsule fills one slot horizontally and is inset 5dp vertically. A radius of half
        // its height rounds its ends fully.
        capsule.set(left, inset, left + cell, height - inset)
        canvas.drawRoundRect(capsule, capsule.height() / 2f, capsule.height() / 2f, paint)
    }

    override fun onDetachedFromWindow() {
        motion?.cancel()
        dragging = false
        // Snaps the capsule to the committed tab without animation, so a reattached view shows a
        // resting state.
        select(selectedIndex, animate = false)
        super.onDetachedFromWindow()
    }
}

package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling child (a ViewPager2) placed inside a vertically scrolling parent:
 * a horizontal drag stays with the child while it can scroll that way, a vertical drag goes to the
 * parent. With retainHorizontalEdges the child keeps horizontal drags at its first and last page
 * too, so an outer pager never takes them.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f
    private var retainHorizontalEdges = false

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    fun setRetainHorizontalEdges(retain: Boolean) {
        retainHorizontalEdges = retain
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val child = child ?: return
        // Nothing to arbitrate when the child cannot scroll sideways at all.
        if (!child.canScrollHorizontally(-1) && !child.canScrollHorizontally(1)) return
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                if (dy.absoluteValue > dx.absoluteValue) {
                    // Vertical drag: the scrolling parent takes it.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Horizontal drag: kept while the child can scroll that way, or always at the
                    // edges when they are retained.
                    val canScroll = child.canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent.requestDisallowInterceptTouchEvent(canScroll || retainHorizontalEdges)
                }
            }
        }
    }
}

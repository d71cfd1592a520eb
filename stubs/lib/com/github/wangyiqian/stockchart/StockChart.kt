// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: a view that stacks its config's child charts top to bottom (each as tall as its config
// says, scaled to the view's height) over the entries from showStartIndex to showEndIndex, with a
// vertical grid. Dragging scrolls (when scrollAble) and asks the load-more listener for more at
// either end; pinching changes how many entries show (when scaleAble, within the scale factors).
package com.github.wangyiqian.stockchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.roundToInt

class StockChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    internal var config = StockChartConfig()
        private set
    private val paint = Paint()
    private var scrolled = 0f
    private var loadMoreAsked = false

    fun setConfig(config: StockChartConfig) {
        this.config = config
        notifyChanged()
    }

    fun notifyChanged() {
        requestLayout()
        invalidate()
    }

    private fun shownRange(): IntRange {
        val end = config.showEndIndex.coerceIn(0, config.kEntities.size - 1)
        return config.showStartIndex.coerceIn(0, end)..end
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = config.childChartFactories.sumOf { it.height().toDouble() }.toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(config.backgroundColor)
        paint.color = config.gridLineColor
        val columns = config.gridVerticalLineCount
        for (n in 1 until columns) canvas.drawLine(width * n / columns.toFloat(), 0f, width * n / columns.toFloat(), height.toFloat(), paint)
        if (config.kEntities.isEmpty()) return
        val range = shownRange()
        val scale = height / config.childChartFactories.sumOf { it.height().toDouble() }.toFloat().coerceAtLeast(1f)
        var top = 0f
        for (chart in config.childChartFactories) {
            val area = RectF(0f, top, width.toFloat(), top + chart.height() * scale)
            canvas.save()
            canvas.clipRect(area)
            chart.draw(canvas, area, config.kEntities, range.first, range.last)
            canvas.restore()
            top = area.bottom
        }
    }

    private val scroller = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scrolled = 0f
            loadMoreAsked = false
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val entities = config.kEntities
            if (!config.scrollAble || entities.isEmpty()) return false
            val range = shownRange()
            scrolled += distanceX * range.count() / width.coerceAtLeast(1)
            val steps = scrolled.toInt()
            scrolled -= steps
            val start = (range.first + steps).coerceIn(0, entities.size - range.count())
            if (!loadMoreAsked && range.first + steps < 0) {
                loadMoreAsked = true
                config.onLoadMoreListener?.onLeftLoadMore()
            } else if (!loadMoreAsked && range.last + steps > entities.size - 1) {
                loadMoreAsked = true
                config.onLoadMoreListener?.onRightLoadMore()
            }
            config.showStartIndex = start
            config.showEndIndex = start + range.count() - 1
            invalidate()
            return true
        }
    })

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!config.scaleAble || config.kEntities.isEmpty()) return false
            val range = shownRange()
            val base = config.baseShowCount.coerceAtLeast(1)
            val count = (range.count() / detector.scaleFactor).roundToInt()
                .coerceIn((base / config.scaleFactorMax).roundToInt().coerceAtLeast(1), (base / config.scaleFactorMin).roundToInt().coerceAtLeast(1))
                .coerceAtMost(config.kEntities.size)
            config.showStartIndex = (range.last - count + 1).coerceAtLeast(0)
            config.showEndIndex = config.showStartIndex + count - 1
            invalidate()
            return true
        }
    })

    /**
     * This stub handles only dragging and pinching, and a long press does nothing; the library
     * highlights the pressed entry, which is what the child charts' highlight label configs are
     * for.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!config.scrollAble && !config.scaleAble) return super.onTouchEvent(event)
        parent?.requestDisallowInterceptTouchEvent(true)
        scaler.onTouchEvent(event)
        if (!scaler.isInProgress) scroller.onTouchEvent(event)
        return true
    }
}

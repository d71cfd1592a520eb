// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: what every child chart (a band of the StockChart, stacked top to bottom) has: its config
// and a factory that draws it over the entries shown.
package com.github.wangyiqian.stockchart.childchart.base

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.entities.IKEntity
import com.github.wangyiqian.stockchart.util.NumberFormatUtil
import kotlin.math.max
import kotlin.math.min

/** Label style for a highlighted value; kept with the config (no touch highlight is drawn here). */
class HighlightLabelConfig(
    val textColor: Int,
    val textSize: Float = 24f,
    val padding: Float = 8f,
    val formatter: (Float) -> String = NumberFormatUtil::formatPrice
)

open class BaseChildChartConfig(var height: Float) {
    var highlightLabelLeft: HighlightLabelConfig? = null
    var highlightLabelRight: HighlightLabelConfig? = null
}

abstract class BaseChildChartFactory<C : BaseChildChartConfig>(val stockChart: StockChart, val config: C) {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The band's height in pixels. */
    open fun height() = config.height

    /** Draws entries start..end (indices into entities, both shown) into area. */
    abstract fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int)

    protected fun x(area: RectF, i: Int, start: Int, end: Int) = area.left + (i - start + 0.5f) * area.width() / (end - start + 1)

    protected fun y(area: RectF, value: Float, range: FloatArray) =
        if (range[1] > range[0]) area.bottom - (value - range[0]) / (range[1] - range[0]) * area.height() else area.centerY()

    /** Widens range (min, max) to the values of lines at start..end. */
    protected fun widen(range: FloatArray, lines: List<List<Float?>>, start: Int, end: Int) = lines.forEach { line ->
        for (i in start..end) line.getOrNull(i)?.let { range[0] = min(range[0], it); range[1] = max(range[1], it) }
    }

    protected fun drawLines(
        canvas: Canvas, area: RectF, lines: List<List<Float?>>, colors: List<Int>, width: Float,
        range: FloatArray, start: Int, end: Int
    ) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width
        lines.forEachIndexed { n, line ->
            paint.color = colors.getOrElse(n) { colors.lastOrNull() ?: 0xFF888888.toInt() }
            var last: Pair<Float, Float>? = null
            for (i in start..end) {
                val value = line.getOrNull(i) ?: continue
                val point = x(area, i, start, end) to y(area, value, range)
                last?.let { canvas.drawLine(it.first, it.second, point.first, point.second, paint) }
                last = point
            }
        }
    }

    protected fun drawText(canvas: Canvas, text: String, x: Float, y: Float, size: Float, color: Int, align: Paint.Align) {
        paint.style = Paint.Style.FILL
        paint.textSize = size
        paint.color = color
        paint.textAlign = align
        canvas.drawText(text, x, y, paint)
    }
}

// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: the main K chart: candles (or a close-price line), the index lines (MA, EMA or BOLL),
// the average-price line and the price labels.
package com.github.wangyiqian.stockchart.childchart.kchart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartConfig
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity
import com.github.wangyiqian.stockchart.index.Index
import com.github.wangyiqian.stockchart.util.NumberFormatUtil
import kotlin.math.max
import kotlin.math.min

class KChartConfig : BaseChildChartConfig(600f) {
    sealed class KChartType {
        class LINE : KChartType()
        class CANDLE : KChartType()
    }

    /** count labels from the lowest to the highest price shown, with their margins. */
    class LabelConfig(
        val count: Int,
        val formatter: (Float) -> String,
        val textSize: Float,
        val textColor: Int,
        val horizontalMargin: Float,
        val marginTop: Float,
        val marginBottom: Float
    )

    var kChartType: KChartType = KChartType.CANDLE()
    var index: Index? = null
    var showAvgLine = false
    var indexStrokeWidth = 2f
    var indexColors = listOf(Color.YELLOW, Color.MAGENTA, Color.CYAN)
    var lineChartColor = Color.BLUE
    var candleChartLineStrokeWidth = 2f
    /**
     * This stub never reads this width and draws every candle filled; the library uses it to
     * outline hollow candles.
     */
    var hollowChartLineStrokeWidth = 2f
    var leftLabelConfig: LabelConfig? = LabelConfig(5, NumberFormatUtil::formatPrice, 24f, Color.GRAY, 8f, 24f, 24f)
    var rightLabelConfig: LabelConfig? = null
}

class KChartFactory(stockChart: StockChart, config: KChartConfig) : BaseChildChartFactory<KChartConfig>(stockChart, config) {
    override fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int) {
        val chart = stockChart.config
        val labels = listOfNotNull(config.leftLabelConfig, config.rightLabelConfig)
        val plot = RectF(area.left, area.top + (labels.maxOfOrNull { it.marginTop } ?: 0f),
            area.right, area.bottom - (labels.maxOfOrNull { it.marginBottom } ?: 0f))
        val isLine = config.kChartType is KChartConfig.KChartType.LINE
        val closes = entities.map { it.closePrice }
        val lines = config.index?.calculate(entities).orEmpty()
        val avg = if (config.showAvgLine) listOf(entities.map { it.avgPrice }) else emptyList()
        val range = floatArrayOf(Float.MAX_VALUE, -Float.MAX_VALUE)
        for (i in start..end) {
            range[0] = min(range[0], if (isLine) closes[i] else entities[i].lowPrice)
            range[1] = max(range[1], if (isLine) closes[i] else entities[i].highPrice)
        }
        widen(range, lines + avg, start, end)

        paint.color = chart.gridLineColor
        paint.strokeWidth = 1f
        val rows = chart.gridHorizontalLineCount
        for (n in 1 until rows) canvas.drawLine(area.left, area.top + area.height() * n / rows, area.right, area.top + area.height() * n / rows, paint)

        if (isLine) {
            drawLines(canvas, plot, listOf(closes), listOf(config.lineChartColor), config.indexStrokeWidth, range, start, end)
            drawLines(canvas, plot, avg, listOf(config.indexColors.firstOrNull() ?: config.lineChartColor), config.indexStrokeWidth, range, start, end)
        } else {
            val half = plot.width() / (end - start + 1) * 0.35f
            paint.strokeWidth = config.candleChartLineStrokeWidth
            for (i in start..end) {
                val e = entities[i]
                val x = x(plot, i, start, end)
                paint.color = if (e.closePrice >= e.openPrice) chart.riseColor else chart.downColor
                paint.style = Paint.Style.FILL
                canvas.drawLine(x, y(plot, e.highPrice, range), x, y(plot, e.lowPrice, range), paint)
                val top = y(plot, max(e.openPrice, e.closePrice), range)
                canvas.drawRect(x - half, top, x + half, max(y(plot, min(e.openPrice, e.closePrice), range), top + 1f), paint)
            }
        }
        drawLines(canvas, plot, lines, config.indexColors, config.indexStrokeWidth, range, start, end)

        config.leftLabelConfig?.let { drawLabels(canvas, plot, it, range, Paint.Align.LEFT, area.left + it.horizontalMargin) }
        config.rightLabelConfig?.let { drawLabels(canvas, plot, it, range, Paint.Align.RIGHT, area.right - it.horizontalMargin) }
    }

    private fun drawLabels(canvas: Canvas, plot: RectF, label: KChartConfig.LabelConfig, range: FloatArray, align: Paint.Align, x: Float) {
        for (n in 0 until label.count) {
            val value = range[0] + (range[1] - range[0]) * n / (label.count - 1).coerceAtLeast(1)
            val y = (y(plot, value, range) + label.textSize / 3).coerceIn(plot.top + label.textSize, plot.bottom)
            drawText(canvas, label.formatter(value), x, y, label.textSize, label.textColor, align)
        }
    }
}

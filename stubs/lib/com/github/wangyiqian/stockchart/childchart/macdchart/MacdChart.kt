// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: MACD(12, 26, 9): the MACD bars around zero with the DIF and DEA lines.
package com.github.wangyiqian.stockchart.childchart.macdchart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartConfig
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity
import com.github.wangyiqian.stockchart.index.Index

class MacdChartConfig : BaseChildChartConfig(150f) {
    var difLineColor = Color.YELLOW
    var deaLineColor = Color.MAGENTA
    var difLineStrokeWidth = 2f
    var deaLineStrokeWidth = 2f
    var macdTextColor = Color.GRAY
}

class MacdChartFactory(stockChart: StockChart, config: MacdChartConfig) : BaseChildChartFactory<MacdChartConfig>(stockChart, config) {
    private val index = Index.MACD()

    override fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int) {
        val chart = stockChart.config
        val (dif, dea, macd) = index.calculate(entities)
        val range = floatArrayOf(0f, 0f)
        widen(range, listOf(dif, dea, macd), start, end)
        val half = area.width() / (end - start + 1) * 0.3f
        val zero = y(area, 0f, range)
        paint.style = Paint.Style.FILL
        for (i in start..end) {
            val value = macd[i] ?: continue
            val x = x(area, i, start, end)
            paint.color = if (value >= 0) chart.riseColor else chart.downColor
            canvas.drawRect(x - half, minOf(zero, y(area, value, range)), x + half, maxOf(zero, y(area, value, range)), paint)
        }
        drawLines(canvas, area, listOf(dif), listOf(config.difLineColor), config.difLineStrokeWidth, range, start, end)
        drawLines(canvas, area, listOf(dea), listOf(config.deaLineColor), config.deaLineStrokeWidth, range, start, end)
        val size = config.highlightLabelLeft?.textSize ?: 24f
        drawText(canvas, "MACD(${index.periods.joinToString(",")})", area.left + 4, area.top + size, size, config.macdTextColor, Paint.Align.LEFT)
    }
}

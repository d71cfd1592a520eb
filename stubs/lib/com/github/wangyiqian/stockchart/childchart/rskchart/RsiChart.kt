// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: RSI(6, 12, 24) lines on a 0 to 100 scale, with dashed lines at 30 and 70 and
// its name on indexStarterBgColor.
package com.github.wangyiqian.stockchart.childchart.rskchart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartConfig
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity
import com.github.wangyiqian.stockchart.index.Index

class RsiChartConfig : BaseChildChartConfig(150f) {
    var indexColors = listOf(Color.YELLOW, Color.MAGENTA, Color.CYAN)
    var lineStrokeWidth = 2f
    var dashLineColor = Color.LTGRAY
    var indexStarterBgColor = Color.TRANSPARENT
}

class RsiChartFactory(stockChart: StockChart, config: RsiChartConfig) : BaseChildChartFactory<RsiChartConfig>(stockChart, config) {
    override fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int) {
        val range = floatArrayOf(0f, 100f)
        paint.style = Paint.Style.STROKE
        paint.color = config.dashLineColor
        paint.strokeWidth = 1f
        paint.pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
        for (level in listOf(30f, 70f)) canvas.drawLine(area.left, y(area, level, range), area.right, y(area, level, range), paint)
        paint.pathEffect = null
        val index = Index.RSI()
        drawLines(canvas, area, index.calculate(entities), config.indexColors, config.lineStrokeWidth, range, start, end)
        val label = "RSI(${index.periods.joinToString(",")})"
        val size = config.highlightLabelLeft?.textSize ?: 24f
        paint.style = Paint.Style.FILL
        paint.textSize = size
        paint.color = config.indexStarterBgColor
        canvas.drawRect(area.left, area.top, area.left + paint.measureText(label) + 8, area.top + size * 1.3f, paint)
        drawText(canvas, label, area.left + 4, area.top + size, size, config.indexColors.first(), Paint.Align.LEFT)
    }
}

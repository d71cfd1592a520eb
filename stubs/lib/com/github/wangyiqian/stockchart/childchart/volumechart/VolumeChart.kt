// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: volume bars, coloured as their candles, scaled to the largest volume shown.
package com.github.wangyiqian.stockchart.childchart.volumechart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartConfig
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity

class VolumeChartConfig : BaseChildChartConfig(150f) {
    /**
     * This stub never reads this width and fills every bar; the library uses it to outline hollow
     * volume bars.
     */
    var hollowChartLineStrokeWidth = 2f
}

class VolumeChartFactory(stockChart: StockChart, config: VolumeChartConfig) :
    BaseChildChartFactory<VolumeChartConfig>(stockChart, config) {
    override fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int) {
        val chart = stockChart.config
        val range = floatArrayOf(0f, (start..end).maxOf { entities[it].volume }.toFloat())
        val half = area.width() / (end - start + 1) * 0.35f
        paint.style = Paint.Style.FILL
        for (i in start..end) {
            val e = entities[i]
            val x = x(area, i, start, end)
            paint.color = if (e.closePrice >= e.openPrice) chart.riseColor else chart.downColor
            canvas.drawRect(x - half, if (range[1] > 0) y(area, e.volume.toFloat(), range) else area.bottom, x + half, area.bottom, paint)
        }
    }
}

// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: the time axis: the times of a few evenly spaced entries, formatted for the period type.
package com.github.wangyiqian.stockchart.childchart.timebar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartConfig
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** height 0 means twice the label text size. */
class TimeBarConfig : BaseChildChartConfig(0f) {
    sealed class Type(val pattern: String) {
        class DayTime : Type("HH:mm")
        class OneMinute : Type("HH:mm")
        class FiveMinutes : Type("HH:mm")
        class SixtyMinutes : Type("MM-dd HH:mm")
        class Day : Type("yyyy-MM-dd")
        class Week : Type("yyyy-MM-dd")
        class Month : Type("yyyy-MM")
    }

    var type: Type = Type.Day()
    var labelTextSize = 24f
    var labelTextColor = Color.GRAY
    /**
     * This stub never reads this colour because it draws no highlight; the library uses it behind
     * the time label of the highlighted entry.
     */
    var highlightLabelBgColor = Color.DKGRAY
    var backGroundColor = Color.TRANSPARENT
}

class TimeBarFactory(stockChart: StockChart, config: TimeBarConfig) : BaseChildChartFactory<TimeBarConfig>(stockChart, config) {
    override fun height() = if (config.height > 0) config.height else config.labelTextSize * 2

    override fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int) {
        paint.style = Paint.Style.FILL
        paint.color = config.backGroundColor
        canvas.drawRect(area, paint)
        val format = SimpleDateFormat(config.type.pattern, Locale.getDefault())
        val count = minOf(3, end - start + 1)
        for (n in 0 until count) {
            val i = start + if (count > 1) (end - start) * n / (count - 1) else 0
            val align = when (n) {
                0 -> Paint.Align.LEFT
                count - 1 -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
            val x = when (align) {
                Paint.Align.LEFT -> area.left
                Paint.Align.RIGHT -> area.right
                else -> x(area, i, start, end)
            }
            drawText(canvas, format.format(Date(entities[i].time)), x, area.centerY() + config.labelTextSize / 3,
                config.labelTextSize, config.labelTextColor, align)
        }
    }
}

// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: KDJ(9, 3, 3): the K, D and J lines, all as wide as dLineStrokeWidth.
package com.github.wangyiqian.stockchart.childchart.kdjchart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartConfig
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity
import com.github.wangyiqian.stockchart.index.Index

class KdjChartConfig : BaseChildChartConfig(150f) {
    var kLineColor = Color.YELLOW
    var dLineColor = Color.MAGENTA
    var jLineColor = Color.CYAN
    var dLineStrokeWidth = 2f
}

class KdjChartFactory(stockChart: StockChart, config: KdjChartConfig) : BaseChildChartFactory<KdjChartConfig>(stockChart, config) {
    override fun draw(canvas: Canvas, area: RectF, entities: List<IKEntity>, start: Int, end: Int) {
        val lines = Index.KDJ().calculate(entities)
        val range = floatArrayOf(0f, 100f)
        widen(range, lines, start, end)
        drawLines(canvas, area, lines, listOf(config.kLineColor, config.dLineColor, config.jLineColor), config.dLineStrokeWidth, range, start, end)
    }
}

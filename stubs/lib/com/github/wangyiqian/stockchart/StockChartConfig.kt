// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: the chart's entries, the range shown, its child charts and its look.
package com.github.wangyiqian.stockchart

import android.graphics.Color
import com.github.wangyiqian.stockchart.childchart.base.BaseChildChartFactory
import com.github.wangyiqian.stockchart.entities.IKEntity
import com.github.wangyiqian.stockchart.listener.OnLoadMoreListener

class StockChartConfig {
    val kEntities = mutableListOf<IKEntity>()
    /** First and last entry shown (both included). */
    var showStartIndex = 0
    var showEndIndex = 0
    /** How many entries the last setKEntities showed: scaling is relative to it. */
    internal var baseShowCount = 0
    val childChartFactories = mutableListOf<BaseChildChartFactory<*>>()
    var scrollAble = true
    var scaleAble = true
    var overScrollAble = false
    var scrollSmoothly = true
    var scaleFactorMin = 0.5f
    var scaleFactorMax = 2f
    var riseColor = Color.RED
    var downColor = Color.GREEN
    var backgroundColor = Color.WHITE
    var gridLineColor = Color.LTGRAY
    var gridVerticalLineCount = 0
    var gridHorizontalLineCount = 0
    var onLoadMoreListener: OnLoadMoreListener? = null

    fun setKEntities(entities: List<IKEntity>, showStartIndex: Int = 0, showEndIndex: Int = entities.size - 1) {
        kEntities.clear()
        kEntities.addAll(entities)
        this.showStartIndex = showStartIndex
        this.showEndIndex = showEndIndex
        baseShowCount = showEndIndex - showStartIndex + 1
    }

    /** Older entries go before the others; the range shown stays on the same entries. */
    fun appendLeftKEntities(entities: List<IKEntity>) {
        kEntities.addAll(0, entities)
        showStartIndex += entities.size
        showEndIndex += entities.size
    }

    fun appendRightKEntities(entities: List<IKEntity>) {
        kEntities.addAll(entities)
    }

    fun modifyKEntity(index: Int, entity: IKEntity) {
        kEntities[index] = entity
    }

    fun addChildCharts(vararg factories: BaseChildChartFactory<*>) {
        childChartFactories.addAll(factories)
    }

    fun removeChildCharts(vararg factories: BaseChildChartFactory<*>) {
        childChartFactories.removeAll(factories.toSet())
    }
}

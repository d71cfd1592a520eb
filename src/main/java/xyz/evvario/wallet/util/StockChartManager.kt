/*
 * Drives a candlestick/line stock chart view: it builds the main price chart, volume, time bar and
 * MACD, KDJ and RSI sub-chart factories, styles them, and feeds price points into one shared
 * StockChartConfig. initChart must run first because it sets the lateinit chart and the factories
 * that every other public method uses. Data then flows in through setkData (initial load or live
 * updates appended on the right) and setMoreData (history prepended on the left). changePeriod and
 * changeIndex mutate the shared configs and finish with notifyChanged, and changePeriod also
 * empties the loaded entities so the next setkData starts a fresh load.
 */
package xyz.evvario.wallet.util

import android.content.Context
import android.graphics.Color

import com.github.wangyiqian.stockchart.StockChart
import com.github.wangyiqian.stockchart.StockChartConfig
import com.github.wangyiqian.stockchart.childchart.base.HighlightLabelConfig
import com.github.wangyiqian.stockchart.childchart.kchart.KChartConfig
import com.github.wangyiqian.stockchart.childchart.kchart.KChartFactory
import com.github.wangyiqian.stockchart.childchart.kdjchart.KdjChartConfig
import com.github.wangyiqian.stockchart.childchart.kdjchart.KdjChartFactory
import com.github.wangyiqian.stockchart.childchart.macdchart.MacdChartConfig
import com.github.wangyiqian.stockchart.childchart.macdchart.MacdChartFactory
import com.github.wangyiqian.stockchart.childchart.rskchart.RsiChartConfig
import com.github.wangyiqian.stockchart.childchart.rskchart.RsiChartFactory
import com.github.wangyiqian.stockchart.childchart.timebar.TimeBarConfig
import com.github.wangyiqian.stockchart.childchart.timebar.TimeBarFactory
import com.github.wangyiqian.stockchart.childchart.volumechart.VolumeChartConfig
import com.github.wangyiqian.stockchart.childchart.volumechart.VolumeChartFactory
import com.github.wangyiqian.stockchart.index.Index
import com.github.wangyiqian.stockchart.listener.OnLoadMoreListener
import com.github.wangyiqian.stockchart.util.DimensionUtil
import com.github.wangyiqian.stockchart.util.NumberFormatUtil

import java.math.BigDecimal

import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.common.model.KLinePoint

class StockChartManager {

    companion object {
        // 标签配置
        private const val LEFT_LABEL_COUNT = 5
        /**
         * Passed to DimensionUtil.sp2px for the price labels, and to dp2px for the time bar
         * labels; the volume labels use it minus 2 (8).
         */
        private const val LEFT_LABEL_TEXT_SIZE_SP = 10f
        private const val DEFAULT_HIGHLIGHT_TEXT_SIZE_SP = 10f
        private const val DEFAULT_HIGHLIGHT_PADDING_DP = 5f
    }

    /**
     * Set only by initChart; every other method reads it, so calling any of them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stockChart: StockChart
    /**
     * Each factory is created once in initChartComponents around the matching config object below,
     * so later edits to those configs reach the factories without rebuilding them.
     */
    private var kChartFactory: KChartFactory? = null
    private var volumeChartFactory: VolumeChartFactory? = null
    private var timeBarFactory: TimeBarFactory? = null
    private var macdChartFactory: MacdChartFactory? = null
    private var kdjChartFactory: KdjChartFactory? = null
    private var rsiChartFactory: RsiChartFactory? = null

    // 图表相关参数
    private var loadMoreListener: OnLoadMoreListener? = null

    // 图表配置
    private val kChartConfig = KChartConfig()
    /**
     * Single config handed to the chart in initChart; kEntities, child chart list and scroll/scale
     * flags are all changed on this instance afterwards.
     */
    private val stockChartConfig = StockChartConfig()
    private val volumeChartConfig = VolumeChartConfig()
    private val timeBarConfig = TimeBarConfig()
    private val macdChartConfig = MacdChartConfig()
    private val kdjChartConfig = KdjChartConfig()
    private val rsiChartConfig = RsiChartConfig()

    // 设置加载更多数据的回调
    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
        // Writes into the same config object that initChart gives the chart, so it can be called
        // before or after initChart.
        stockChartConfig.onLoadMoreListener = listener
    }

    fun initChart(sChart: StockChart, context: Context) {
        this.stockChart = sChart
        // Factories must exist before the style methods run and before the `!!` reads below, which
        // are non-null because this call has just assigned them.
        initChartComponents()
        initKChart(context)
        initVolumeChart(context)
        initTimeBar(context)
        initIndicatorChart(context, macdChartConfig)
        initIndicatorChart(context, kdjChartConfig)
        initIndicatorChart(context, rsiChartConfig)
        // Only price, volume and time bar start visible; the MACD, KDJ and RSI factories are
        // styled here but attached later by changeIndex.
        val factories = arrayOf(kChartFactory!!, volumeChartFactory!!, timeBarFactory!!)

        stockChartConfig.addChildCharts(*factories)
        // Zoom is bounded between 0.5x and 3x.
        stockChartConfig.scaleFactorMax = 3f
        stockChartConfig.scrollSmoothly = true
        stockChartConfig.scaleFactorMin = 0.5f
        stockChartConfig.gridVerticalLineCount = 5
        stockChartConfig.gridHorizontalLineCount = 6
        stockChartConfig.gridLineColor = context.getColor(R.color.bg2)
        stockChartConfig.backgroundColor = context.getColor(R.color.bg1)
        stockChartConfig.riseColor = context.getColor(R.color.green)
        stockChartConfig.downColor = context.getColor(R.color.red)
        stockChartConfig.showStartIndex = 10
        stockChart.setConfig(stockChartConfig)
        // Runs after setConfig because it calls notifyChanged on the chart and reads the chart's
        // context; the chart therefore starts in time-line mode with scrolling and zoom turned
        // off.
        changePeriod(Period.TIME_LINE)
    }

    /**
     * 初始化所有图表工厂
     */
    private fun initChartComponents() {
        kChartFactory = KChartFactory(stockChart, kChartConfig)
        volumeChartFactory = VolumeChartFactory(stockChart, volumeChartConfig)
        timeBarFactory = TimeBarFactory(stockChart, timeBarConfig)
        macdChartFactory = MacdChartFactory(stockChart, macdChartConfig)
        kdjChartFactory = KdjChartFactory(stockChart, kdjChartConfig)
        rsiChartFactory = RsiChartFactory(stockChart, rsiChartConfig)
    }

    /**
     * 初始化指标图表的通用配置
     * @param context 上下文
     * @param config 指标配置
     */
    private fun initIndicatorChart(context: Context, config: Any, height: Float = 48f) {
        // One highlight label style, in the t3 color, is built per call and shared by whichever
        // config type matches below.
        val textSize = DimensionUtil.sp2px(context, DEFAULT_HIGHLIGHT_TEXT_SIZE_SP)
        val highlightConfig = HighlightLabelConfig(
            context.getColor(R.color.t3),
            textSize = textSize,
            padding = DimensionUtil.dp2px(context, DEFAULT_HIGHLIGHT_PADDING_DP)
        )

        // The config arrives as Any, so the type check picks the setters; any other type falls
        // through and is left unchanged.
        when (config) {
            is MacdChartConfig -> {
                // Height defaults to 48dp for every indicator, since initChart never passes a
                // height.
                config.height = DimensionUtil.dp2px(context, height)
                config.highlightLabelLeft = highlightConfig
                config.deaLineColor = context.getColor(R.color.orange)
                config.difLineColor = context.getColor(R.color.red)
                config.macdTextColor = context.getColor(R.color.t3)
                config.deaLineStrokeWidth = DimensionUtil.dp2px(context, 1f)
                config.difLineStrokeWidth = DimensionUtil.dp2px(context, 1f)
            }

            is KdjChartConfig -> {
                config.height = DimensionUtil.dp2px(context, height)
                config.highlightLabelLeft = highlightConfig
                config.kLineColor = context.getColor(R.color.orange)
                config.dLineColor = context.getColor(R.color.red)
                config.jLineColor = context.getColor(R.color.teal)
                config.dLineStrokeWidth = DimensionUtil.dp2px(context, 1f)
            }

            is RsiChartConfig -> {
                config.height = DimensionUtil.dp2px(context, height)
                config.highlightLabelLeft = highlightConfig
                // Three colors, in the same order as the price chart's index colors.
                config.indexColors = listOf(
                    context.getColor(R.color.orange),
                    context.getColor(R.color.red),
                    context.getColor(R.color.teal)
                )
                config.lineStrokeWidth = DimensionUtil.dp2px(context, 1f)
                config.dashLineColor = context.getColor(R.color.bg1)
                config.indexStarterBgColor = context.getColor(R.color.bg2)
            }
        }
    }

    private fun initTimeBar(context: Context) {
        timeBarConfig.backGroundColor = context.getColor(R.color.bg1)
        timeBarConfig.highlightLabelBgColor = context.getColor(R.color.t2)
        timeBarConfig.labelTextColor = context.getColor(R.color.t3)
        // The label size value goes through dp2px, not sp2px as the other labels do, so it does
        // not follow the user's font scale.
        timeBarConfig.labelTextSize = DimensionUtil.dp2px(context, LEFT_LABEL_TEXT_SIZE_SP)
    }

    private fun initVolumeChart(context: Context) {
        // Volume strip is only 12dp tall, with 8sp labels (the base size 10 minus 2).
        volumeChartConfig.height = DimensionUtil.dp2px(context, 12f)
        val textSize = DimensionUtil.sp2px(context, LEFT_LABEL_TEXT_SIZE_SP - 2)
        volumeChartConfig.highlightLabelLeft =
            HighlightLabelConfig(
                Color.RED,
                textSize = textSize,
                padding = DimensionUtil.dp2px(context, DEFAULT_HIGHLIGHT_PADDING_DP),
                formatter = { value -> value.toString() })
        volumeChartConfig.hollowChartLineStrokeWidth = DimensionUtil.dp2px(context, 2f)
    }

    private fun initKChart(context: Context) {
        kChartConfig.height = DimensionUtil.dp2px(context, 200f)
        kChartConfig.indexStrokeWidth = DimensionUtil.dp2px(context, 2f)

        // 左侧价格标签配置
        kChartConfig.leftLabelConfig = null
        kChartConfig.highlightLabelLeft = null

        // Five price labels formatted by NumberFormatUtil.formatPrice, with all three
        // padding/margin values set to 0dp.
        kChartConfig.rightLabelConfig = KChartConfig.LabelConfig(
            LEFT_LABEL_COUNT,
            { value -> NumberFormatUtil.formatPrice(value) },
            DimensionUtil.sp2px(context, LEFT_LABEL_TEXT_SIZE_SP),
            context.getColor(R.color.t4),
            DimensionUtil.dp2px(context, 0f),
            DimensionUtil.dp2px(context, 0f),
            DimensionUtil.dp2px(context, 0f)
        )

        // 高亮标签配置
        val textSize = DimensionUtil.sp2px(context, DEFAULT_HIGHLIGHT_TEXT_SIZE_SP)
        kChartConfig.highlightLabelRight = HighlightLabelConfig(
            context.getColor(R.color.t4),
            textSize = textSize,
            padding = DimensionUtil.dp2px(context, DEFAULT_HIGHLIGHT_PADDING_DP)
        )
        kChartConfig.hollowChartLineStrokeWidth = DimensionUtil.dp2px(context, 1f)
        kChartConfig.indexColors = listOf(
            context.getColor(R.color.orange),
            context.getColor(R.color.red),
            context.getColor(R.color.teal)
        )
    }

    // 切换K线周期
    fun changePeriod(period: Period) {
        // TIME_LINE draws a fixed line chart with an average reference line; every other period
        // draws zoomable, scrollable candles. Over-scroll stays off in both modes.
        when (period) {
            Period.TIME_LINE -> {
                stockChartConfig.scaleAble = false
                stockChartConfig.scrollAble = false
                stockChartConfig.overScrollAble = false
                kChartConfig.showAvgLine = true // 开启参考线
                // Line color is set only in this branch; the candle branch sets only the candle
                // stroke width, and each branch leaves the other mode's value in place.
                kChartConfig.lineChartColor = stockChart.context.getColor(R.color.t4)
                kChartConfig.kChartType = KChartConfig.KChartType.LINE()
            }

            else -> {
                stockChartConfig.scaleAble = true
                stockChartConfig.scrollAble = true
                stockChartConfig.overScrollAble = false
                kChartConfig.showAvgLine = false // 关闭参考线
                kChartConfig.candleChartLineStrokeWidth =
                    DimensionUtil.dp2px(stockChart.context, 1.2f)
                kChartConfig.kChartType = KChartConfig.KChartType.CANDLE()
            }
        }
        // The time bar takes its label type from the period.
        timeBarConfig.type = period.type
        // Clearing the entities drops the previous period's points so they are not mixed with the
        // new ones; the next setkData then sees an empty list and takes its initial-load branch.
        stockChartConfig.kEntities.clear()
        stockChart.notifyChanged()
    }

    // 设置K线数据
    fun setkData(kLinePoints: List<KLinePoint>) {
        if (kLinePoints.isEmpty()) {
            // An empty list returns before notifyChanged, so nothing is redrawn.
            return
        }

        // Times are scaled by 1000 (60 becomes 60000), and volumes are multiplied by 10000 with
        // any remaining fraction dropped by toLong (2.5 becomes 25000).
        val kEntities = kLinePoints.map {
            KLineData(
                high = it.high.toFloat(),
                low = it.low.toFloat(),
                open = it.open.toFloat(),
                close = it.close.toFloat(),
                volume = BigDecimal(it.volume).multiply(BigDecimal("10000")).toLong(),
                time = (it.time * 1000)
            )
        }

        if (stockChartConfig.kEntities.isEmpty()) {
            // First load shows at most the last 150 points; for example, 400 points give start 250
            // and end 399, while 80 points give 0 to 79.
            val start = if (kEntities.size > 150) kEntities.size - 150 else 0
            val end = kEntities.size - 1
            stockChartConfig.setKEntities(kEntities, start, end)
        } else {
            // Later calls act as live updates: the times already loaded are collected so that only
            // points with unseen times are converted and appended.
            val set = mutableSetOf<Long>()
            for (k in stockChartConfig.kEntities) {
                // The set is filled once before the loop and is not updated inside it.
                set.add(k.time)
            }
            kLinePoints.forEach {
                if (!set.contains(it.time * 1000)) {
                    val kEntity = KLineData(
                        high = it.high.toFloat(),
                        low = it.low.toFloat(),
                        open = it.open.toFloat(),
                        close = it.close.toFloat(),
                        volume = BigDecimal(it.volume).multiply(BigDecimal("10000")).toLong(),
                        time = (it.time * 1000)
                    )
                    stockChartConfig.appendRightKEntities(mutableListOf(kEntity))
                    // After each append the visible window is moved to end on the newest entry.
                    stockChartConfig.showEndIndex = stockChartConfig.kEntities.size - 1
                }
            }
        }
        stockChart.notifyChanged()
    }

    // 设置K线数据, 加载 历史K线
    fun setMoreData(kLinePoints: List<KLinePoint>?) {
        // A null or empty list does nothing, with no redraw.
        kLinePoints?.let {
            if (it.isEmpty()) {
                return
            }
            val kEntities = it.map { point ->
                KLineData(
                    high = point.high.toFloat(),
                    low = point.low.toFloat(),
                    open = point.open.toFloat(),
                    close = point.close.toFloat(),
                    volume = BigDecimal(point.volume).multiply(BigDecimal("10000")).toLong(),
                    time = (point.time * 1000)
                )
            }
            // The history batch goes to the left of the loaded entities; its points use the same
            // time and volume scaling as setkData.
            stockChartConfig.appendLeftKEntities(kEntities)
            // kEntities.size - 1 indexes the last entry of the prepended batch in the combined
            // list, and it is rewritten with that same entity.
            stockChartConfig.modifyKEntity(kEntities.size - 1, kEntities.last())
            stockChart.notifyChanged()
        }
    }

    /**
     * 切换指标
     */
    fun changeIndex(index: Index) {
        // The index's runtime class picks the branch; an Index subclass not listed here changes
        // nothing but still triggers a redraw.
        when (index::class) {
            Index.MA::class, Index.EMA::class, Index.BOLL::class -> {
                // MA, EMA and BOLL share one slot on the price chart. Picking the active type
                // clears it, and picking another type replaces it: with MA shown, MA gives null
                // and EMA gives EMA.
                kChartConfig.index = if (kChartConfig.index == null
                    || kChartConfig.index!!::class != index::class
                ) index
                else null
            }

            Index.MACD::class -> {
                // MACD, KDJ and RSI each toggle their own sub-chart, so several can be visible at
                // once; the factories are non-null only after initChart.
                val childChartFactories = stockChartConfig.childChartFactories
                if (childChartFactories.contains(macdChartFactory!!)) {
                    stockChartConfig.removeChildCharts(macdChartFactory!!)
                } else {
                    stockChartConfig.addChildCharts(macdChartFactory!!)
                }
            }

            Index.KDJ::class -> {
                if (stockChartConfig.childChartFactories.contains(kdjChartFactory!!)) {
                    stockChartConfig.removeChildCharts(kdjChartFactory!!)
                } else {
                    stockChartConfig.addChildCharts(kdjChartFactory!!)
                }
            }

            Index.RSI::class -> {
                if (stockChartConfig.childChartFactories.contains(rsiChartFactory!!)) {
                    stockChartConfig.removeChildCharts(rsiChartFactory!!)
                } else {
                    stockChartConfig.addChildCharts(rsiChartFactory!!)
                }
            }
        }
        // Redraws in every case, including when no branch matched.
        stockChart.notifyChanged()
    }

    fun release() {

    }
}

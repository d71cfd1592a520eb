/*
 * Shows candlesticks with volume bars for one perp coin, plus up to five order-book levels per
 * side and, outside compact mode, a line of market stats. It polls a PerpetualChartSource every 30
 * s. load stores the owner and coin, then calls refresh. refresh calls stop, which bumps
 * generation and cancels the old job. It then starts a loop on the owner's lifecycleScope that
 * runs refreshChart for as long as generation equals the token it captured. Assigning
 * renderedCandles, orderBook or trades redraws the matching child view.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R

/**
 * Candles (with volume), optional order book and, outside compact mode, market stats of one perp
 * coin; re-read every 30 s while loaded. Each load bumps [generation], so results of an older load
 * are dropped (see refreshChart).
 */
class PerpetualMarketChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Each reader helper below asks this source at the moment it is called, so replacing the
     * source affects the next read.
     */
    var source: PerpetualChartSource = LivePerpetualChartSource
    /**
     * This flag and compactMode are applied only inside refresh, so a change shows after the next
     * load, refresh or interval tap.
     */
    var showOrderBook = true
    var compactMode = false
    /**
     * Invoked on every assignment to orderBook, null included, after the book views have been
     * redrawn.
     */
    var onOrderBookChanged: ((PerpetualOrderBook?) -> Unit)? = null
    /**
     * Incremented by every stop, and so by every refresh; a loop whose captured token no longer
     * matches ends at its next check.
     */
    internal var generation = 0L
    internal var owner: LifecycleOwner? = null
    /**
     * Only a coin different from this one makes load clear the shown candles.
     */
    internal var coin = ""
    /**
     * Changed only by the interval tabs; the chart's contentDescription and each new loop use the
     * value current at that moment.
     */
    internal var interval = PerpetualCandleInterval.HOUR
    internal val status = TextView(context).apply { textSize = 11f; setTextColor(context.getColor(R.color.t4)) }
    internal val chart = CandleChart(context)
    /** Price range and volumes are drawn by the candle chart itself. */
    internal val priceVisualization get() = chart
    internal val volumeVisualization get() = chart
    /**
     * A non-null value is pushed straight to the chart. Null only forgets the candles and leaves
     * the chart as drawn, which is why load also calls chart.show with an empty list.
     */
    internal var renderedCandles: CachedPerpetualCandles? = null
        set(value) { field = value; value?.let { chart.show(it.points, interval) } }
    /**
     * Writing this field directly skips both renderBook and onOrderBookChanged; the orderBook
     * setter does all three.
     */
    internal var lastOrderBook: PerpetualOrderBook? = null
    internal var orderBook: PerpetualOrderBook?
        get() = lastOrderBook
        set(value) { lastOrderBook = value; renderBook(value); onOrderBookChanged?.invoke(value) }
    /** The third read beside candles and book: the market stats. */
    internal var trades: PerpetualMarketStats? = null
        set(value) { field = value; renderStats(value) }
    private val stats = TextView(context).apply { textSize = 11f; setTextColor(context.getColor(R.color.t2)) }
    private val asks = PerpBookView(context, context.getColor(R.color.red), Typeface.DEFAULT)
    private val bids = PerpBookView(context, context.getColor(R.color.green), Typeface.DEFAULT)
    /**
     * The polling loop started by the latest refresh; it is null after stop.
     */
    private var job: Job? = null

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            // zip pairs the three labels with the enum entries by position and stops at the
            // shorter list.
            listOf(R.string.x_interval_5m, R.string.x_interval_1h, R.string.x_interval_1d).zip(PerpetualCandleInterval.entries) { label, value ->
                addView(TextView(context).apply {
                    setText(label); textSize = 12f; setTextColor(context.getColor(R.color.t2))
                    // Tapping the active interval does nothing. Any other tab clears the candles,
                    // so the loading message shows, and restarts polling.
                    setOnClickListener { if (interval != value) { interval = value; renderedCandles = null; refresh() } }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        })
        addView(status)
        // Heights are in dp: 220 dp at density 2.0 becomes 440 px.
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, (220 * resources.displayMetrics.density).toInt()))
        addView(stats)
        addView(asks, LayoutParams(LayoutParams.MATCH_PARENT, (125 * resources.displayMetrics.density).toInt()))
        addView(bids, LayoutParams(LayoutParams.MATCH_PARENT, (125 * resources.displayMetrics.density).toInt()))
    }

    fun load(owner: LifecycleOwner, coin: String) {
        // A same-coin reload keeps the current candles on screen while fresh ones load.
        if (this.coin != coin) { renderedCandles = null; chart.show(emptyList(), interval) }
        this.owner = owner
        this.coin = coin
        refresh()
    }

    fun stop() {
        // The increment comes first, so a loop that has not yet seen the cancel still fails its
        // generation == token test.
        generation++
        job?.cancel()
        job = null
    }

    fun refresh() {
        // Stopping first keeps at most one polling loop per view.
        stop()
        // Before the first load there is no owner, so refresh only stops.
        val currentOwner = owner ?: return
        val token = generation
        asks.isVisible = showOrderBook
        bids.isVisible = showOrderBook
        stats.isVisible = !compactMode
        // The loading text appears only while no candles are shown.
        if (renderedCandles == null) status.setText(R.string.x_chart_loading_candles)
        // Launched in the owner's lifecycleScope, so the loop is cancelled when the owner is
        // destroyed.
        job = currentOwner.lifecycleScope.launch {
            while (isActive && generation == token) {
                // coroutineScope returns only after every coroutine started inside it has
                // finished. Passes therefore never overlap, and the 30 000 ms delay counts from
                // the end of a pass.
                coroutineScope { refreshChart(this@PerpetualMarketChartView, coin, interval, token, currentOwner) }
                delay(30_000)
            }
        }
    }

    internal suspend fun candleReader(coin: String, interval: PerpetualCandleInterval) = source.candles(coin, interval)

    /**
     * Returns whatever the source holds for this coin and interval, without a network read.
     */
    internal fun readCachedCandles(coin: String, interval: PerpetualCandleInterval) = source.cachedCandles(coin, interval)

    /** The source caches what it fetched; the cached entry is the loaded one. */
    internal fun writeCachedCandles(coin: String, interval: PerpetualCandleInterval, loaded: CachedPerpetualCandles) = loaded

    internal suspend fun orderBookReader(coin: String) = source.orderBook(coin)

    internal suspend fun tradesReader(coin: String) = source.stats(coin)

    /** A failure becomes a failed result; cancellation still propagates. */
    internal suspend fun <T> attempt(block: suspend () -> T): Result<T> =
        try { Result.success(block()) } catch (e: CancellationException) { throw e } catch (e: Exception) { Result.failure(e) }

    /**
     * A null owner is never current; otherwise the check is delegated, with this view, to the
     * top-level isCurrent.
     */
    internal fun isCurrent(token: Long, owner: LifecycleOwner?, coin: String, interval: PerpetualCandleInterval) =
        owner != null && isCurrent(this, token, owner, coin, interval)

    /**
     * Unwraps both BooleanRef flags and forwards them in a different argument order, together with
     * this view.
     */
    internal fun updateStatus(candleDone: Ref.BooleanRef, candleFailed: Ref.BooleanRef, coin: String, failures: List<String>) =
        updateStatus(candleDone.element, this, candleFailed.element, coin, failures)

    /**
     * take(5) keeps the first five levels in the source's order, and the ask rows are then
     * reversed. For example, asks 101, 102, 103 display as 103, 102, 101. A null book empties both
     * sides.
     */
    internal fun renderBook(book: PerpetualOrderBook?) {
        fun rows(levels: List<PerpetualBookLevel>?) = levels.orEmpty().take(5).map { PerpBookLevel(it.price.toPlainString(), it.size.toPlainString()) }
        asks.show(rows(book?.asks).reversed())
        bids.show(rows(book?.bids))
    }

    internal fun renderStats(value: PerpetualMarketStats?) {
        // Null figures show as "—". stripTrailingZeros then toPlainString turns 25.500 into "25.5"
        // and 100 into "100", never "1E+2". Null stats show a single "—".
        stats.text = value?.let {
            listOf(it.markPrice, it.oraclePrice, it.change24hPercent, it.notionalVolume24h, it.openInterest, it.hourlyFundingPercent)
                .joinToString(" · ", "${it.coin}  ") { figure -> figure?.stripTrailingZeros()?.toPlainString() ?: "—" }
        } ?: "—"
    }

    companion object {
        /**
         * Formats epoch milliseconds as a medium-length time in the default locale.
         */
        fun refreshTime(fetchedAt: Long): String = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Date(fetchedAt))
    }

    /** Candlesticks over the price range with volume bars in the bottom fifth, or a message when there are none. */
    internal class CandleChart(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12f * resources.displayMetrics.scaledDensity }
        private var points: List<PerpetualCandle> = emptyList()
        private var message: String? = null
        private var minimum: BigDecimal? = null
        private var maximum: BigDecimal? = null
        private var volumes: List<BigDecimal> = emptyList()

        /**
         * Points are sorted by openTime, and the volumes are built from that same sorted list, so
         * bar index matches candle index. An empty list sets the range to null, and onDraw then
         * shows only the message.
         */
        fun show(points: List<PerpetualCandle>, interval: PerpetualCandleInterval, message: String? = null) {
            this.points = points.sortedBy { it.openTime }
            this.message = message
            setPriceRange(this.points.minOfOrNull { it.low }, this.points.maxOfOrNull { it.high })
            setVolumes(this.points.map { it.volume })
            contentDescription = "${interval.wireName} ${points.size}"
        }

        fun setPriceRange(minimum: BigDecimal?, maximum: BigDecimal?) {
            this.minimum = minimum
            this.maximum = maximum
            invalidate()
        }

        fun setVolumes(volumes: List<BigDecimal>) {
            this.volumes = volumes
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val low = minimum?.toFloat()
            val high = maximum?.toFloat()
            // With nothing to plot, the message is drawn at the left edge, half-way down; without
            // a message the view stays blank.
            if (points.isEmpty() || low == null || high == null) {
                paint.color = context.getColor(R.color.t4)
                message?.let { canvas.drawText(it, 0f, height / 2f, paint) }
                return
            }
            // Prices use the top 80% of the height. Volume bars rise at most 18% from the bottom,
            // which leaves a 2% gap.
            val priceHeight = height * 0.8f
            // A flat range uses span 1 to avoid dividing by zero, and every price then maps to the
            // bottom of the price area.
            val span = (high - low).takeIf { it > 0f } ?: 1f
            // Each candle gets an equal slot: width 600 with 120 candles gives step 5.
            val step = width.toFloat() / points.size
            // When every volume is zero, 1 is used as the divisor and all bars have zero height.
            val topVolume = volumes.maxOfOrNull { it.toFloat() }?.takeIf { it > 0f } ?: 1f
            // Maps low to priceHeight and high to 0. With low 100, high 200 and height 200,
            // priceHeight is 160 and price 150 lands at y 80.
            fun y(price: BigDecimal) = priceHeight - (price.toFloat() - low) / span * priceHeight
            points.forEachIndexed { index, candle ->
                val x = step * index + step / 2
                paint.color = context.getColor(if (candle.close >= candle.open) R.color.green else R.color.red)
                canvas.drawLine(x, y(candle.high), x, y(candle.low), paint)
                // The body spans two thirds of the slot; the extra 1 px keeps a candle with open
                // equal to close visible.
                canvas.drawRect(x - step / 3, minOf(y(candle.open), y(candle.close)), x + step / 3, maxOf(y(candle.open), y(candle.close)) + 1f, paint)
                // The bar height is volume / topVolume × 18% of the height: half the top volume at
                // height 500 gives 45 px.
                volumes.getOrNull(index)?.let { canvas.drawRect(x - step / 3, height - it.toFloat() / topVolume * height * 0.18f, x + step / 3, height.toFloat(), paint) }
            }
        }
    }
}

/*
 * Shows a candle chart for one stock with four interval buttons and a status line, and polls for
 * fresh candles while visible. bind attaches the view to a lifecycle owner and a stock. refresh
 * cancels any earlier poll, draws cached candles at once, then launches a loop that reloads every
 * 30 seconds. A revision counter shared by pause and the loop makes stale results drop out. onStop
 * pauses the view, and onDestroy fully detaches it.
 */
package xyz.evvario.wallet.trading.stocks

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.github.wangyiqian.stockchart.StockChart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import xyz.evvario.wallet.R
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.util.Period
import xyz.evvario.wallet.util.StockChartManager

class StockMarketChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Created on first refresh, so the chart is appended below the button row and status line,
     * full width and 250 dp tall.
     */
    private val chart by lazy {
        StockChart(context).apply {
            this@StockMarketChartView.addView(this, LinearLayout.LayoutParams(-1, dp(250)))
        }
    }
    private val manager by lazy {
        StockChartManager().apply { initChart(chart, context) }
    }
    private val status = TextView(context).apply {
        textSize = 11f
        setTextColor(context.getColor(R.color.t4))
    }
    /**
     * Minutes per interval, indexed alongside labels and buttons; the first value is passed to the
     * candle client and forms part of the render key.
     */
    private val periods = listOf(
        1 to Period.MIN_1,
        5 to Period.MIN_5,
        60 to Period.HOUR_1,
        1440 to Period.DAY
    )
    private val labels = listOf(
        R.string.x_interval_1m,
        R.string.x_interval_5m,
        R.string.x_interval_1h,
        R.string.x_interval_1d
    )
    private val buttons = mutableListOf<TextView>()
    private var owner: LifecycleOwner? = null
    private var stock: XStock? = null
    /**
     * Index into periods; 2 selects the one-hour interval by default.
     */
    private var period = 2
    /**
     * Bumped by each pause; a loop launched under an older value stops and discards what it
     * fetched.
     */
    private var revision = 0L
    /**
     * Mint and interval the chart was last configured for, e.g. "mint:60", so changePeriod runs
     * only when either changes.
     */
    private var renderedKey: String? = null
    private var request = null as Job?

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        labels.forEachIndexed { index, label ->
            row.addView(TextView(context).apply {
                setText(label)
                textSize = 12f
                gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    if (period != index) {
                        period = index
                        refresh()
                    }
                }
                buttons += this
            }, LinearLayout.LayoutParams(0, dp(40), 1f))
        }
        addView(row)
        status.setPadding(dp(4), dp(2), dp(4), dp(6))
        // Tapping the status line retries after a failure or a stopped poll.
        status.setOnClickListener { refresh() }
        addView(status)
    }

    /**
     * Converts dp to pixels by display density; at density 2.0, 250 becomes 500.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    fun bind(owner: LifecycleOwner, stock: XStock) {
        if (this.owner !== owner) {
            this.owner?.lifecycle?.removeObserver(this)
            this.owner = owner
            owner.lifecycle.addObserver(this)
        }

        // A different stock always restarts polling; the same stock restarts only when no poll is
        // running, such as after onStop.
        if (this.stock != stock) {
            this.stock = stock
            refresh()
        } else if (request?.isActive != true) {
            refresh()
        }
    }

    fun pause() {
        revision++
        request?.cancel()
        request = null
    }

    fun release() {
        pause()
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }

    override fun onStop(owner: LifecycleOwner) = pause()

    override fun onDestroy(owner: LifecycleOwner) = release()

    private fun refresh() {
        // Cancels any previous poll first, so the early returns below leave nothing running.
        pause()
        val currentStock = stock ?: return
        val currentOwner = owner ?: return
        if (visibility != VISIBLE) return

        val selected = periods[period]
        val key = "${currentStock.mint}:${selected.first}"
        val generation = revision

        buttons.forEachIndexed { index, button ->
            button.setTextColor(context.getColor(if (index == period) R.color.t1 else R.color.t4))
            button.setTypeface(null, if (index == period) Typeface.BOLD else Typeface.NORMAL)
        }

        if (renderedKey != key) {
            // Hidden until candles for the new key arrive, so old candles are not shown under the
            // new interval.
            chart.visibility = INVISIBLE
            manager.changePeriod(selected.second)
            renderedKey = key
        }

        XStockMarketClient.cachedCandles(currentStock, selected.first)
            ?.value
            ?.let {
                manager.setkData(it)
                chart.visibility = VISIBLE
            }
        // Cached candles show with the stale label until the network load replaces them.
        status.setText(if (chart.visibility == VISIBLE) R.string.x_market_stale else R.string.x_chart_loading_candles)

        request = currentOwner.lifecycleScope.launch {
            // The loop also ends once the view is hidden, and only bind, a button or the status
            // tap starts it again.
            while (isActive && generation == revision && visibility == VISIBLE) {
                try {
                    val points = XStockMarketClient.candles(currentStock, selected.first).value
                    // Results arriving after a pause or a newer refresh are dropped.
                    if (generation != revision) return@launch
                    if (points.isNotEmpty()) {
                        manager.setkData(points)
                        chart.visibility = VISIBLE
                        status.setText("")
                    } else {
                        status.setText(if (chart.visibility == VISIBLE) R.string.x_market_stale else R.string.chart_empty)
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    status.setText(R.string.x_market_stale)
                }
                delay(30_000)
            }
        }
    }
}

/*
 * Builds a vertical panel with three tab labels, a MarketCanvas chart and a two-line status text.
 * Tabs 0 and 1 draw the latest book and tab 2 draws the latest prints. showBook and showTrades
 * store each timestamped value, but redraw the chart only when its content changed and belongs to
 * the current tab. Every update then refreshes the status through freshness, which first checks
 * the live-stream state recorded by streamStatus; clear resets all of it.
 */
package xyz.evvario.wallet.trading.stocks

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import xyz.evvario.wallet.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StockMarketPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val chart = MarketCanvas(context)
    private val status = TextView(context).apply {
        textSize = 9f
        setTextColor(context.getColor(R.color.t4))
        minLines = 2
    }
    private val buttons = mutableListOf<TextView>()
    /**
     * Starting at -1 lets the selectMode(0) call in init get past the equality check and draw the
     * first tab.
     */
    var mode = -1
        private set
    var bookValue: StockMarketValue<StockBook>? = null
        private set
    var printsValue: StockMarketValue<List<StockPrint>>? = null
        private set
    private var streaming = false
    private var streamAt = 0L
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    init {
        orientation = VERTICAL
        val tabs = LinearLayout(context)
        listOf(R.string.x_market_book, R.string.x_market_depth, R.string.x_market_prints)
            .forEachIndexed { index, label ->
                val button = TextView(context).apply {
                    text = context.getString(label)
                    textSize = 11f
                    gravity = Gravity.CENTER
                    isClickable = true
                    isFocusable = true
                    setOnClickListener { selectMode(index) }
                }
                buttons += button
                tabs.addView(button, LayoutParams(0, dp(40), 1f))
            }
        addView(tabs)
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, dp(226)))
        addView(status, LayoutParams(LayoutParams.MATCH_PARENT, dp(34)))
        // This has to run after the buttons and chart are added, because selectMode colours the
        // buttons and calls chart.show.
        selectMode(0)
    }

    fun streamStatus(live: Boolean, at: Long) {
        streaming = live
        streamAt = at
        freshness(failed = !live)
    }

    fun selectMode(next: Int) {
        // Out-of-range tabs are clamped, so 5 becomes 2 and -3 becomes 0.
        val normalized = next.coerceIn(0, 2)
        if (mode == normalized) return
        mode = normalized
        buttons.forEachIndexed { index, button ->
            button.setTextColor(
                context.getColor(if (index == mode) R.color.t1 else R.color.t4)
            )
        }
        chart.show(
            mode,
            bookValue?.value,
            printsValue?.value.orEmpty()
        )
        freshness()
    }

    fun clear() {
        streaming = false
        streamAt = 0L
        bookValue = null
        printsValue = null
        chart.show(mode, null, emptyList())
        freshness()
    }

    fun showBook(value: StockMarketValue<StockBook>) {
        // Only the payloads are compared, not fetchedAt, so a refetch with identical data moves
        // the timestamp without redrawing.
        val changed = bookValue?.value != value.value
        bookValue = value
        // Mode 2 draws prints, so a book arriving there is stored but only drawn after a switch
        // back.
        if (changed && mode != 2) {
            chart.show(mode, value.value, printsValue?.value.orEmpty())
        }
        freshness()
    }

    fun showTrades(value: StockMarketValue<List<StockPrint>>) {
        val changed = printsValue?.value != value.value
        printsValue = value
        if (changed && mode == 2) chart.show(mode, bookValue?.value, value.value)
        freshness()
    }

    fun freshness(failed: Boolean = false) {
        val activeValue = if (mode == 2) printsValue else bookValue
        val label = when {
            // A live stream counts as fresh for 45 s after streamAt. A streamAt in the future
            // gives a negative gap and falls through to the fetch-time checks.
            streaming && System.currentTimeMillis() - streamAt in 0..45_000 ->
                context.getString(R.string.x_market_live_ws)
            activeValue == null -> context.getString(
                if (failed) R.string.x_market_unavailable else R.string.x_market_connecting
            )
            // The threshold here is 20 s instead of the 15 s default. A value fetched 18 s ago
            // still shows its time.
            failed || activeValue.stale(System.currentTimeMillis(), 20_000L) ->
                context.getString(R.string.x_market_stale)
            else -> context.getString(
                R.string.x_market_updated,
                timeFormat.format(Date(activeValue.fetchedAt))
            )
        }
        // Text is assigned only when the label differs.
        if (status.text.toString() != label) status.text = label
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

}

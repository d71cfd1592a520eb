/*
 * Renders a stock order book in one of three modes. Mode 0 lists up to five asks above up to five
 * bids, with depth bars and the spread. Mode 1 draws cumulative bid and ask depth walls. Mode 2
 * lists the latest five trades with their times. show formats all text and bar fractions up front
 * into Row lists, so onDraw only positions and paints them. The depth paths depend on both the
 * book and the view size, so show and onSizeChanged rebuild them only in mode 1 and otherwise
 * leave them marked stale through pathsDirty.
 */
package xyz.evvario.wallet.trading.stocks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.evvario.wallet.R

internal class MarketCanvas(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bidPath = Path()
    private val askPath = Path()
    private val green = context.getColor(R.color.rise_up)
    private val red = context.getColor(R.color.red)
    private val foreground = context.getColor(R.color.t1)
    private val subdued = context.getColor(R.color.t4)
    private val density = resources.displayMetrics.density
    private val scaled = resources.displayMetrics.scaledDensity
    /**
     * Holds whichever of bookRows or tradeRows the current mode shows. Both are kept, so a mode
     * switch reuses them without reformatting.
     */
    private var rows = emptyList<Row>()
    private var bookRows = emptyList<Row>()
    private var tradeRows = emptyList<Row>()
    private var previousPrints = emptyList<StockPrint>()
    /**
     * Set whenever the book or the view size changes. The depth paths are rebuilt only when this
     * is set and mode 1 is showing.
     */
    private var pathsDirty = true
    private var spread = "—"
    private var book: StockBook? = null
    private var mode = 0
    private var lowLabel = ""
    private var highLabel = ""
    private var maximumLabel = ""

    /**
     * Mode 0 is the book list, 1 the depth chart and 2 the trade list. Book rows and trade rows
     * are each rebuilt only when their own input changed, so repeated calls with equal data cost
     * only the comparisons.
     */
    fun show(mode: Int, book: StockBook?, prints: List<StockPrint>) {
        val bookChanged = this.book != book
        val printsChanged = previousPrints != prints
        val modeChanged = this.mode != mode
        // contentDescription stays null until the first call, so it doubles as a flag that forces
        // the first call to build everything.
        if (!bookChanged && !printsChanged && !modeChanged && contentDescription != null) return
        this.mode = mode
        if (bookChanged || contentDescription == null) {
            this.book = book
            pathsDirty = true
            spread = if (book == null || book.asks.isEmpty() || book.bids.isEmpty()) "—"
            else number(book.asks.first().price.subtract(book.bids.first().price))
            // Bars are scaled against the largest quantity among the five shown levels per side.
            // When there are none, it falls back to one.
            val largest = book?.let {
                (it.bids.take(5) + it.asks.take(5)).maxOfOrNull(StockLevel::quantity)
            } ?: BigDecimal.ONE
            bookRows = if (book == null) emptyList() else buildList {
                // The five shown asks are reversed, so the first of them sits last, directly above
                // the bids.
                addAll(book.asks.take(5).reversed().map { row(largest, it, red) })
                // With fewer than five asks, placeholder rows fill the gap so the bids always
                // start at index 5, which onDraw relies on for the spread gap. For example, two
                // asks give three placeholders.
                repeat((5 - book.asks.size).coerceAtLeast(0)) { add(Row("—", "—", subdued, 0f)) }
                addAll(book.bids.take(5).map { row(largest, it, green) })
            }
        }
        if (printsChanged || contentDescription == null) {
            previousPrints = prints
            tradeRows = prints.take(5).map {
                Row(number(it.price), number(it.quantity), if (it.buy) green else red, 0f,
                    tradeTimeFormat.format(Date(it.timeMs)))
            }
        }
        rows = if (mode == 2) tradeRows else bookRows
        val symbol = book?.symbol ?: ""
        contentDescription = if (mode == 2) "$symbol ${prints.size} market trades"
        else "$symbol ${book?.bids?.size ?: 0} bids ${book?.asks?.size ?: 0} asks; reference USD"
        // Paths are built only while visible. In other modes pathsDirty stays set, so switching to
        // mode 1 later rebuilds them.
        if (mode == 1 && pathsDirty) {
            paths()
            pathsDirty = false
        }
        invalidate()
    }

    /**
     * Caps precision at eight decimals with HALF_UP, then drops trailing zeros. For example,
     * 1.234567891 becomes 1.23456789 and 2.500 becomes 2.5. A negative scale is clamped to zero,
     * and toPlainString keeps large values out of exponent form.
     */
    private fun number(value: BigDecimal): String =
        value.setScale(value.scale().coerceIn(0, 8), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /**
     * The bar is the level's share of largest, truncated to six places. The largest level gets
     * 1.0, and a level with half its quantity gets 0.5.
     */
    private fun row(largest: BigDecimal, level: StockLevel, color: Int) =
        Row(
            number(level.price),
            number(level.quantity),
            color,
            if (largest.signum() == 0) 0f else level.quantity.divide(largest, 6, RoundingMode.DOWN).toFloat(),
        )

    /**
     * Paths are in pixel coordinates, so any size change makes them stale.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        pathsDirty = true
        if (mode == 1) {
            paths()
            pathsDirty = false
        }
    }

    /**
     * Builds two closed step outlines. x is the price scaled between the lowest and highest price
     * over both sides, and y is the running quantity scaled against the larger side total. Labels
     * are cleared first, so a book with no usable range draws no chart text.
     */
    private fun paths() {
        bidPath.reset()
        askPath.reset()
        lowLabel = ""
        highLabel = ""
        maximumLabel = ""
        val book = book ?: return
        val both = book.bids + book.asks
        if (both.isEmpty()) return
        val low = both.minOf(StockLevel::price)
        val high = both.maxOf(StockLevel::price)
        // A single price leaves no horizontal range to divide by, so no chart is drawn.
        if (low == high) return
        lowLabel = number(low)
        highLabel = number(high)
        val bidTotal = book.bids.fold(BigDecimal.ZERO) { total, row -> total + row.quantity }
        val askTotal = book.asks.fold(BigDecimal.ZERO) { total, row -> total + row.quantity }
        val top = maxOf(bidTotal, askTotal)
        if (top.signum() == 0) return
        maximumLabel = number(top)
        // This leaves 35dp at the bottom for the price labels, and y keeps 35dp at the top for the
        // header and the maximum label.
        val bottom = height - 35 * density
        // Keeps a 2dp margin on each side. With low 10 and high 20, price 15 maps to 2dp plus half
        // of the width minus 4dp.
        fun x(price: BigDecimal): Float = 2 * density +
            price.subtract(low).divide(high.subtract(low), 8, RoundingMode.HALF_UP).toFloat() *
                (width - 4 * density)
        fun y(total: BigDecimal): Float =
            bottom - total.divide(top, 8, RoundingMode.HALF_UP).toFloat() * (bottom - 35 * density)

        // Each level adds a vertical step at its price, from the previous running total up to the
        // new one. The wall climbs in the order the levels are listed and drops back to bottom
        // after the last level.
        fun wall(levels: List<StockLevel>, output: Path) {
            var total = BigDecimal.ZERO
            levels.forEachIndexed { index, level ->
                val x = x(level.price)
                if (index == 0) output.moveTo(x, bottom)
                output.lineTo(x, y(total))
                total += level.quantity
                output.lineTo(x, y(total))
                if (index == levels.lastIndex) {
                    output.lineTo(x, bottom)
                    output.close()
                }
            }
        }
        wall(book.bids, bidPath)
        wall(book.asks, askPath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = 0f
        val right = width.toFloat()
        paint.textSize = 9.5f * scaled
        paint.color = subdued
        paint.textAlign = Paint.Align.LEFT
        paint.style = Paint.Style.FILL
        canvas.drawText(context.getString(R.string.x_market_price_usd), left, 12 * density, paint)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            context.getString(if (mode == 1) R.string.x_market_cumulative else R.string.x_market_quantity),
            right,
            12 * density,
            paint,
        )

        if (mode == 1) {
            paint.color = subdued
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(maximumLabel, right, 29 * density, paint)
            paint.color = green
            // Alpha is set after the color because assigning a color also replaces its alpha.
            paint.alpha = 65
            canvas.drawPath(bidPath, paint)
            paint.color = red
            paint.alpha = 65
            canvas.drawPath(askPath, paint)
            paint.alpha = 255
            paint.color = subdued
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(lowLabel, left, height - 15 * density, paint)
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(highLabel, right, height - 15 * density, paint)
        } else {
            // In book mode, row 4 sits at 31 + 4·17 = 99dp and row 5 at 31 + 85 + 22 = 138dp,
            // which leaves room for the spread text at 116dp. Trade rows are 37dp apart to fit
            // their time line.
            rows.forEachIndexed { index, item ->
                // In book mode the bids start below a gap that holds the spread line.
                val y = (31 + index * (if (mode == 2) 37 else 17) + (if (mode == 0 && index >= 5) 22 else 0)) * density
                if (item.bar > 0f) {
                    paint.color = item.color
                    paint.alpha = 22
                    // The bar is right-aligned, so a bar of 0.25 covers the right quarter of the
                    // width.
                    canvas.drawRect((1 - item.bar) * right, y - 12 * density, right, y + 4 * density, paint)
                    paint.alpha = 255
                }
                paint.color = item.color
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(item.left, left, y, paint)
                paint.color = foreground
                paint.textAlign = Paint.Align.RIGHT
                canvas.drawText(item.right, right, y, paint)
                if (mode == 2) {
                    paint.color = subdued
                    paint.textAlign = Paint.Align.LEFT
                    paint.textSize = 8f * scaled
                    canvas.drawText(item.time, left, y + 12 * density, paint)
                    paint.textSize = 9.5f * scaled
                }
            }
        }
        if (mode == 0) {
            paint.color = subdued
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = 9f * scaled
            canvas.drawText(context.getString(R.string.x_market_spread, spread), left, 116 * density, paint)
        }
        // A centered dash marks an empty list mode. Depth mode instead stays blank apart from its
        // headers.
        if (rows.isEmpty() && mode != 1) {
            paint.color = subdued
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText("—", width / 2f, height / 2f, paint)
        }
    }

    /**
     * One formatted line: price on the left in its side color, quantity on the right, the bar as a
     * fraction of the width, and a time only for trades.
     */
    private data class Row(
        val left: String,
        val right: String,
        val color: Int,
        val bar: Float,
        val time: String = "",
    )

    /**
     * This is initialized before any call to show, since property initializers run during
     * construction.
     */
    private val tradeTimeFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
}

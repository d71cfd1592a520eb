/*
 * Builds a vertical card that shows one perpetual position: a header row with market icon, symbol,
 * side/margin mode/leverage and a close button, then a full-width protection button, the
 * unrealized PnL with return on equity, and two rows of size, entry, margin and liquidation
 * figures. The constructor creates and lays out every child view once and then calls bind. Calling
 * bind again refreshes all texts and colors in place for a new snapshot without rebuilding views.
 * Click listeners read the mutable current field at click time, so callbacks receive the most
 * recently bound position rather than the constructor's one.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.math.RoundingMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.trading.updateMarketColor
import xyz.evvario.wallet.trading.updateMarketText
import xyz.evvario.wallet.util.MarketIcon

class PerpPositionCard(
    context: Context,
    position: PerpPosition,
    unit: String,
    orders: List<PerpOpenOrder>?,
    private val font: Typeface,
    onProtection: (PerpPosition) -> Unit,
    onClose: (PerpPosition) -> Unit,
    onSelect: (PerpPosition) -> Unit
) : LinearLayout(context) {
    /**
     * Replaced on every bind call; the select, close and protection click handlers read it when
     * tapped.
     */
    private var current = position
    /**
     * Symbol whose icon was last requested; null until the first bind, so the first bind always
     * starts an icon load.
     */
    private var iconSymbol: String? = null
    private val icon = ImageView(context)
    private val symbol = text(size = 15f)
    private val side = text(size = 11f)
    private val close = text(context.getString(R.string.x_position_close))
    private val protection = text()
    private val pnlLabel = text(size = 10f, colorId = R.color.t4)
    private val pnlValue = text(size = 18f)
    private val sizeValue = text()
    private val entryValue = text()
    private val marginValue = text()
    private val liquidationValue = text()

    init {
        orientation = VERTICAL
        setPadding(0, dp(2), 0, dp(12))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { bottomMargin = dp(8) }
        addView(LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL
            addView(icon, LayoutParams(dp(24), dp(24)))
            // The symbol label takes all remaining row width (weight 1) and ellipsizes on one
            // line; its 44dp minimum height enlarges the tap target for selecting the position.
            symbol.apply { isClickable = true; isFocusable = true; minimumHeight = dp(44); gravity = Gravity.CENTER_VERTICAL; setOnClickListener { onSelect(current) }; setPadding(dp(6), 0, 0, 0); maxLines = 1; ellipsize = TextUtils.TruncateAt.END }.also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
            addView(side)
            close.apply { gravity = Gravity.CENTER; setBackgroundResource(R.drawable.bg_bg2_round_4); isClickable = true; isFocusable = true; setOnClickListener { onClose(current) } }.also { addView(it, LayoutParams(dp(60), dp(44)).apply { marginStart = dp(12) }) }
        })
        protection.apply { gravity = Gravity.CENTER; setBackgroundResource(R.drawable.bg_bg2_round_4); isClickable = true; isFocusable = true; setOnClickListener { onProtection(current) } }
            .also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, dp(40)).apply { topMargin = dp(8) }) }
        pnlLabel.setPadding(0, dp(8), 0, dp(3))
        addView(pnlLabel)
        addView(pnlValue)
        row(metric(R.string.x_position_size, sizeValue), metric(R.string.x_position_entry, entryValue))
        row(metric(R.string.x_position_margin, marginValue), metric(R.string.x_position_liquidation, liquidationValue))
        addView(View(context).apply { setBackgroundColor(color(R.color.bg2)) }, LayoutParams(LayoutParams.MATCH_PARENT, dp(1)).apply { topMargin = dp(12) })
        // Fills every text with the constructor's position so the card is never shown blank; this
        // works because all view fields are initialized before init runs.
        bind(position, unit, orders)
    }

    /**
     * Converts dp to pixels and truncates toward zero, e.g. 12 at density 2.75 gives 33.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
    private fun color(id: Int) = ContextCompat.getColor(context, id)
    private fun text(value: String = "", size: Float = 12f, colorId: Int = R.color.t1) =
        TextView(context).apply { text = value; textSize = size; typeface = font; setTextColor(color(colorId)) }
    /**
     * Drops trailing zeros and avoids scientific notation, e.g. 1.2500 becomes "1.25" and 1000.00
     * becomes "1000" rather than "1E+3".
     */
    private fun number(value: BigDecimal) = value.stripTrailingZeros().toPlainString()
    /**
     * Stacks a small muted label above the given value view, which gets 3dp of top padding.
     */
    private fun metric(label: Int, value: TextView) = LinearLayout(context).apply { orientation = VERTICAL
        addView(text(context.getString(label), 10f, R.color.t4))
        value.setPadding(0, dp(3), 0, 0); addView(value)
    }
    /**
     * Splits the row width equally between the two metric columns via weight 1 each.
     */
    private fun row(left: LinearLayout, right: LinearLayout) {
        addView(LinearLayout(context).apply { setPadding(0, dp(8), 0, 0)
            addView(left, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(right, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
    }

    fun bind(position: PerpPosition, unit: String, orders: List<PerpOpenOrder>?) {
        current = position
        // Reloads the icon only when the symbol changes, so repeated binds for the same market
        // don't request it again.
        if (iconSymbol != position.symbol) { iconSymbol = position.symbol; MarketIcon.load(icon, MarketIcon.perpetualUrl(position.symbol), position.symbol) }
        symbol.updateMarketText(position.symbol)
        side.updateMarketText(context.getString(R.string.x_position_side_leverage,
            context.getString(if (position.isLong) R.string.x_position_long else R.string.x_position_short),
            context.getString(if (position.cross) R.string.x_perps_trade_cross else R.string.x_perps_trade_isolated),
            position.leverage))
        side.updateMarketColor(color(if (position.isLong) R.color.green else R.color.red))
        close.updateMarketText(context.getString(if (position.isLong) R.string.x_position_close_long else R.string.x_position_close_short))
        close.contentDescription = "${close.text} · ${position.symbol}"
        // Passes localized labels into the shared formatter; a null order list produces the
        // syncing text rather than "unset".
        protection.updateMarketText(PerpPositionProtection.label(position, orders,
            context.getString(R.string.x_trade_take_profit), context.getString(R.string.x_trade_stop_loss),
            context.getString(R.string.x_protection_sync), context.getString(R.string.x_protection_unset),
            context.getString(R.string.x_protection_partial)) { context.getString(R.string.x_protection_count, it) })
        protection.contentDescription = context.getString(R.string.x_trade_edit_protection, position.symbol, protection.text)
        pnlLabel.updateMarketText(context.getString(R.string.x_position_pnl, unit))
        // PnL is rounded half-up to 4 decimals, e.g. 12.34567 becomes 12.3457. ROE is a fraction
        // scaled to percent at 2 decimals, e.g. 0.05234 becomes 5.23.
        val pnl = position.unrealizedPnl.setScale(4, RoundingMode.HALF_UP)
        val roe = position.returnOnEquity.multiply(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)
        // A plus sign is added only for strictly positive values, and negatives keep their own
        // minus. ROE is printed without stripping, so 0.052 shows as "5.20%".
        pnlValue.updateMarketText("${if (pnl.signum() > 0) "+" else ""}${number(pnl)}  (${if (roe.signum() > 0) "+" else ""}$roe%)")
        // Zero PnL counts as green.
        pnlValue.updateMarketColor(color(if (pnl.signum() >= 0) R.color.green else R.color.red))
        sizeValue.updateMarketText("${number(position.size)} ${position.symbol}")
        entryValue.updateMarketText(number(position.entryPrice))
        marginValue.updateMarketText("${number(position.marginUsed)} $unit")
        // A position with no liquidation price shows an em dash.
        liquidationValue.updateMarketText(position.liquidationPrice?.let(::number) ?: "—")
    }
}

package xyz.evvario.wallet.trading.perps

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding
import xyz.evvario.wallet.util.AppUtil

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    var viewBinding: FragmentPerpetualTradeBinding? = null

    private var snapshot: PerpTradingSnapshot? = null
    private var accountIdentity: AccountIdentity? = null
    private var isBuy = true
    private var showingPositions = true
    private var currentPairOnly = true
    private var selectedSymbol = ""

    private fun renderAccountRows() {
        // Rendering needs a live view, so nothing is drawn once the binding has been cleared.
        if (viewBinding == null) return
        binding.positionsTab.setTextColor(color(if (showingPositions) R.color.t1 else R.color.t4))
        binding.ordersTab.setTextColor(color(if (showingPositions) R.color.t4 else R.color.t1))
        binding.positionsTab.isSelected = showingPositions
        binding.ordersTab.isSelected = !showingPositions
        binding.positionScope.text = getString(if (currentPairOnly) R.string.x_pair_scope_current else R.string.x_pair_scope_all) + " ▾"
        // A snapshot for a different market than the selected one counts as not loaded, so the
        // tabs fall back to their plain labels and the list shows the loading text.
        val current = snapshot?.takeIf { it.symbol == selectedSymbol }
        val positions = current?.positions.orEmpty().filter { !currentPairOnly || it.symbol == selectedSymbol }
        // This stays null while open orders are unknown, which is kept apart from an empty list so
        // the orders tab can show loading instead of "no orders".
        val orders = current?.openOrders?.filter { !currentPairOnly || it.symbol == selectedSymbol }
        binding.positionsTab.text = if (current == null) {
            getString(R.string.x_perps_compact_positions)
        } else {
            getString(R.string.x_exchange_positions_count, positions.size)
        }
        binding.ordersTab.text = if (orders == null) {
            getString(R.string.x_perps_compact_orders)
        } else {
            getString(R.string.x_exchange_orders_count, orders.size)
        }
        // List equality compares each element, so a change in login user, wallet, any position or
        // order, tab, market, scope or load state forces a rebuild.
        val content = listOf(
            AppUtil.getLoginUser()?.uid,
            current?.walletId,
            positions,
            orders,
            showingPositions,
            selectedSymbol,
            currentPairOnly,
            current != null
        )
        // Skip rebuilding the rows when nothing shown has changed
        if (binding.accountRows.tag == content) return
        // The tag is stored before every early return below, so each state that has been drawn is
        // recorded.
        binding.accountRows.tag = content
        // Existing position cards are rebound in place instead of being recreated
        val reusePositions = showingPositions && positions.isNotEmpty() &&
            binding.accountRows.childCount == positions.size &&
            positions.indices.all { binding.accountRows.getChildAt(it) is PerpPositionCard }
        // Only a positions tab whose rows are exactly one card per position qualifies. Order rows
        // add two views each and empty text adds one, so switching from those always rebuilds.
        if (reusePositions) {
            positions.forEachIndexed { index, position ->
                val card = binding.accountRows.getChildAt(index) as PerpPositionCard
                // `positions` can only be non-empty when `current` is non-null, because it is
                // built from `current?.positions`.
                card.bind(position, current!!.collateralSymbol.orEmpty(), current.openOrders)
            }
            return
        }
        binding.balanceRows.removeAllViews()
        binding.accountRows.removeAllViews()
        binding.accountAddress.visibility = View.GONE
        binding.balanceRows.visibility = View.GONE
        // A logged-out user sees the login prompt on both tabs.
        if (AppUtil.getLoginUser() == null) {
            binding.accountRows.addView(smallText(getString(R.string.x_perps_trade_login), R.color.t4))
            return
        }
        // `orders` is non-null only when `current` is, so `current!!` holds here.
        if (!showingPositions && orders != null && orders.isNotEmpty()) {
            orders.forEach { order -> renderOpenOrder(order, current!!.collateralSymbol.orEmpty()) }
            return
        }
        if (showingPositions && positions.isNotEmpty()) {
            positions.forEach { position ->
                binding.accountRows.addView(PerpPositionCard(
                    context = requireContext(),
                    position = position,
                    collateral = current!!.collateralSymbol.orEmpty(),
                    orders = current.openOrders,
                    numberTypeface = binding.marketSource.typeface,
                    onProtection = { latest -> openPositionProtection(latest) },
                    onClose = { latest -> openPositionClose(latest) }
                ) { latest ->
                    currentPairOnly = true
                    selectMarket(latest.symbol)
                    renderAccountRows()
                })
            }
            return
        }
        // With no snapshot for the selected market, or with orders not yet loaded on the orders
        // tab, loading is shown instead of an empty message.
        val empty = current?.let {
            if (!showingPositions && orders == null) {
                getString(R.string.x_perps_trade_loading)
            } else if (currentPairOnly) {
                getString(if (showingPositions) R.string.x_pair_empty_positions else R.string.x_pair_empty_orders, selectedSymbol)
            } else {
                getString(if (showingPositions) R.string.x_all_empty_positions else R.string.x_all_empty_orders)
            }
        } ?: getString(R.string.x_perps_trade_loading)
        binding.accountRows.addView(smallText(empty, R.color.t4).apply {
            setPadding(0, dp(14), 0, dp(14))
        })
    }

    /**
     * For example, 1.2500 becomes "1.25" and 1E+3 becomes "1000", so no scientific notation ever
     * reaches the screen.
     */
    private fun renderOpenOrderNumber(value: BigDecimal): String =
        value.stripTrailingZeros().toPlainString()

    private fun renderOpenOrder(order: PerpOpenOrder, collateral: String) {
        val typeText = when (order.kind) {
            PerpOpenOrder.Kind.LIMIT -> getString(R.string.x_perps_trade_limit)
            PerpOpenOrder.Kind.TAKE_PROFIT -> getString(R.string.x_exchange_tp_order)
            PerpOpenOrder.Kind.STOP_LOSS -> getString(R.string.x_exchange_sl_order)
            PerpOpenOrder.Kind.TRIGGER -> getString(R.string.x_exchange_trigger_order)
        }
        // A reduce-only order is labelled as a close, whatever its side.
        var direction = getString(if (order.isBuy) R.string.x_perps_trade_long_short_label else R.string.x_perps_trade_short_short_label)
        if (order.reduceOnly) {
            direction = getString(R.string.x_position_close)
        }
        // When a trigger price is set it is shown instead of the limit price, and the label
        // changes to match.
        val priceText = getString(if (order.triggerPrice == null) R.string.x_perps_trade_price else R.string.x_exchange_trigger_price)
        val sizeText = getString(R.string.x_perps_trade_size)
        val orderSize = renderOpenOrderNumber(order.size)
        val orderSymbol = order.symbol
        val orderDetail = renderOpenOrderNumber(order.triggerPrice ?: order.limitPrice)
        val details = "$typeText · $direction\n$sizeText $orderSize $orderSymbol\n$priceText $orderDetail $collateral"
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dp(12), 0, dp(12))
            isClickable = true
            isFocusable = true
            setBackgroundResource(android.R.drawable.list_selector_background)
            setOnClickListener {
                // The limit price is always listed in the dialog, even when the row shows the
                // trigger price.
                AlertDialog.Builder(requireContext()).setTitle(R.string.x_exchange_order_details)
                    .setMessage("${order.symbol}\n$details\n${getString(R.string.x_perps_trade_price)} ${renderOpenOrderNumber(order.limitPrice)} $collateral\nID ${order.orderId}")
                    .setPositiveButton(android.R.string.ok, null).show()
            }
            addView(smallText("${order.symbol}    $typeText  ›", R.color.t1).apply { textSize = 14f })
            addView(
                smallText(
                    "${getString(if (order.isBuy) R.string.buy_in else R.string.sell_out)} · $direction",
                    if (order.isBuy) R.color.green else R.color.red
                ).apply { setPadding(0, dp(5), 0, dp(5)) }
            )
            val priceRow = LinearLayout(requireContext())
            priceRow.addView(
                smallText(
                    "$priceText ($collateral)\n${renderOpenOrderNumber(order.triggerPrice ?: order.limitPrice)}", R.color.t4
                ), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            )
            // Both columns have weight 1, so each takes half of the row.
            priceRow.addView(smallText("${getString(R.string.x_perps_trade_size)} (${order.symbol})\n${renderOpenOrderNumber(order.size)}", R.color.t4).apply { gravity = Gravity.END }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(priceRow)
            addView(smallText(getString(R.string.x_trade_cancel), R.color.t1).apply {
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_bg2_round_4)
                isClickable = true
                isFocusable = true
                contentDescription = getString(R.string.x_trade_cancel_description, order.symbol, order.orderId.toString())
                setOnClickListener {
                    // Cancelling goes through `prepareManagement` first, and the cancel action
                    // only runs inside its callback.
                    prepareManagement {
                        renderOpenOrderCancelAction(order = order)
                    }
                }
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(40)
            ).apply { topMargin = dp(8) })
            // Each order adds its row plus a 1dp divider.
            binding.accountRows.addView(this)
            binding.accountRows.addView(View(requireContext()).apply {
                setBackgroundColor(color(R.color.bg2))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)))
        }
    }

    private fun showAccountDetails() {
        val current = this.snapshot ?: return
        val identity = this.accountIdentity ?: return
        // The dialog opens only while the page is resumed and the stored identity is still the
        // selected one.
        if (!isPageResumed() || !identity.isCurrentSelection()) return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.x_perps_compact_account)
            .setMessage(
                listOf(
                    current.address,
                    getString(
                        R.string.x_trade_available_detail,
                        current.availableMargin ?: "—",
                        current.collateralSymbol.orEmpty()
                    ),
                    current.blockReason?.let { PerpDisplayText.error(requireContext(), it) } ?: getString(
                        R.string.x_perps_trade_updated,
                        DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Date(current.updatedAt))
                    )
                ).joinToString("\n\n")
            )
            .setPositiveButton(R.string.x_perps_compact_close, null).show()
    }

}

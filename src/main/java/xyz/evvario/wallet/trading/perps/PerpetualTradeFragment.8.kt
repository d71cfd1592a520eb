package xyz.evvario.wallet.trading.perps

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding
import xyz.evvario.wallet.trading.TradeReview
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.MarketIcon
import xyz.evvario.wallet.util.PerpetualCatalog

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    internal var accountIdentity: AccountIdentity? = null
    internal var actionBusy = false
    private var catalog: PerpetualCatalog? = null
    private var lastSubmission: PerpSubmission? = null
    private var pendingCloid: String? = null
    private var quantityIssue: PerpOrderMinimum.Check? = null
    private var receiptIdentity: AccountIdentity? = null
    internal var reviewFailure: PerpReviewFailure? = null
    internal var reviewLoading = false
    internal var snapshot: PerpTradingSnapshot? = null
    internal var viewBinding: FragmentPerpetualTradeBinding? = null
    internal val review = TradeReview<PreparedNativeOrder>()
    private var isBuy = true
    internal var selectedSymbol = ""

    fun updateControls() {
        if (viewBinding == null) return
        val resumed = isPageResumed()
        val enabled = resumed && !actionBusy
        val loggedOut = AppUtil.loginUser == null
        binding.previewOrder.isEnabled =
            if (loggedOut) enabled else canTrade() && (review.current(System.currentTimeMillis()) != null || reviewFailure == PerpReviewFailure.RETRYABLE)
        val amountEmpty = binding.sizeInput.text.isNullOrBlank()
        binding.previewOrder.setText(
            when {
                loggedOut -> R.string.x_perps_trade_login
                actionBusy -> R.string.x_trade_submitting
                amountEmpty -> R.string.x_exchange_no_quantity
                quantityIssue?.issue == PerpOrderMinimum.Issue.BELOW_MINIMUM -> R.string.x_perps_quantity_too_small
                quantityIssue != null -> R.string.x_perps_quantity_invalid
                reviewLoading -> R.string.x_perps_compact_pricing
                snapshot?.blockReason != null || reviewFailure == PerpReviewFailure.BLOCKED -> R.string.x_perps_review_unavailable
                reviewFailure == PerpReviewFailure.RETRYABLE -> R.string.x_perps_review_retry
                reviewFailure == PerpReviewFailure.INVALID -> R.string.x_perps_review_check_input
                isBuy -> R.string.x_perps_trade_buy
                else -> R.string.x_perps_trade_sell
            }
        )
        binding.previewOrder.alpha = if (binding.previewOrder.isEnabled) 1f else 0.4f
        listOf(
            binding.pairSelector,
            binding.orderTypeSpinner,
            binding.leverageSelector,
            binding.buyLong,
            binding.sellShort,
            binding.refreshAccount,
            binding.officialAccount,
            binding.chartToggle,
            binding.protectionEnabled,
        ).forEach { it.isEnabled = enabled }
        // This runs after the bulk loop on purpose, so the leverage selector also stays disabled
        // until the snapshot reports a current leverage.
        binding.leverageSelector.isEnabled = enabled && snapshot?.currentLeverage != null
        val current = snapshot
        // Percentage sizing needs a snapshot for the selected symbol with a known maximum fee rate
        // and no block reason.
        binding.sizePercent.isEnabled =
            enabled && current != null && current.symbol == selectedSymbol && current.maximumFeeRate != null && current.blockReason == null
        // These inputs depend only on the page being resumed, not on actionBusy, so they stay
        // editable while an order is submitting.
        listOf(
            binding.sizeInput,
            binding.limitPriceInput,
            binding.takeProfitInput,
            binding.stopLossInput,
        ).forEach { it.isEnabled = isPageResumed() }
        binding.officialAccount.alpha = if (enabled) 1f else 0.4f
        if (!enabled) binding.refreshAccount.alpha = 0.4f
        else binding.refreshAccount.alpha = 1f
        // Receipt controls only apply to the account that placed the last order
        val sameAccountReceipt = receiptIdentity?.matches(accountIdentity) == true
        // The query button needs either a pending cloid or a last submission with a non-blank
        // cloid.
        binding.queryOrder.isVisible =
            sameAccountReceipt && (pendingCloid != null || lastSubmission?.cloid?.isNotBlank() == true)
        binding.receiptDetails.isVisible = sameAccountReceipt && lastSubmission != null
        binding.queryOrder.isEnabled = enabled
        binding.receiptDetails.isEnabled = enabled
    }

    private fun renderSide() {
        val current = snapshot
        // Index 0 holds the buy-side amount and index 1 the sell side. If either is missing, the
        // previous text stays.
        current?.availableBySide?.getOrNull(if (isBuy) 0 else 1)?.let {
            // Rounds down and drops trailing zeros, so 12.3456 shows "12.34" and 10.00 shows "10".
            binding.availableMargin.text = "${
                it.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
            } ${current.collateralSymbol.orEmpty()}"
        }
        binding.buyLong.isSelected = isBuy
        binding.sellShort.isSelected = !isBuy
        binding.buyLong.setBackgroundResource(
            if (isBuy) R.drawable.bg_green_round_4 else R.drawable.bg_bg2_round_4
        )
        binding.sellShort.setBackgroundResource(
            if (isBuy) R.drawable.bg_bg2_round_4 else R.drawable.bg_red_round_4
        )
        binding.buyLong.setTextColor(color(if (isBuy) R.color.bg1 else R.color.t4))
        binding.sellShort.setTextColor(color(if (isBuy) R.color.t4 else R.color.bg1))
        binding.previewOrder.setBackgroundResource(
            if (isBuy) R.drawable.bg_green_round_4 else R.drawable.bg_red_round_4
        )
        // The button label and colours depend on isBuy, so controls refresh after every side
        // change.
        updateControls()
    }

    private fun renderMarket() {
        val market = catalog?.markets?.firstOrNull { it.symbol == selectedSymbol }
        binding.pairSymbol.text = selectedSymbol.ifBlank { getString(R.string.x_perps_trade_symbol) }
        binding.marketSource.text = when {
            catalog?.isComplete == false -> getString(R.string.x_perps_trade_partial_catalog)
            !market?.dexName.isNullOrBlank() -> getString(
                R.string.x_perps_trade_provider
            )
            else -> getString(R.string.x_perps_trade_provider)
        }
        // The icon is not reloaded while the logo's content description already equals the
        // selected symbol.
        if (binding.assetLogo.contentDescription != selectedSymbol) {
            MarketIcon.load(
                binding.assetLogo,
                MarketIcon.perpetualUrl(selectedSymbol),
                selectedSymbol,
            )
        }
        // A snapshot for another symbol is ignored. The catalog quote is the fallback only when
        // the market reports it as available.
        val currentSnapshot = snapshot?.takeIf { it.symbol == selectedSymbol }
        binding.markPrice.text =
            (currentSnapshot?.markPrice ?: if (market?.quoteAvailable == true) market.markPrice?.toPlainString() else null)
                ?.let(::formatPrice)
                ?: getString(R.string.x_perps_trade_not_loaded)
        val change = if (currentSnapshot != null) currentSnapshot.change24hPercent
            else if (market?.quoteAvailable == true) market.change24hPercent else null
        // Only positive values get a plus sign. For example, 1.234 shows "+1.23%", -0.5 shows
        // "-0.50%" and zero shows "0.00%".
        binding.change24h.text = change?.let {
            "${if (it.signum() > 0) "+" else ""}${it.setScale(2, RoundingMode.HALF_UP).toPlainString()}%"
        } ?: "—"
        binding.change24h.setTextColor(
            color(
                when {
                    change == null || change.signum() == 0 -> R.color.t4
                    change.signum() > 0 -> R.color.green
                    else -> R.color.red
                }
            )
        )
        val funding = if (currentSnapshot != null) currentSnapshot.hourlyFundingPercent
            else market?.hourlyFundingPercent
        // Six decimals are kept, then trailing zeros are dropped, so 0.0012500 shows "0.00125%".
        binding.fundingRate.text = getString(
            R.string.x_perps_trade_funding_hour,
            funding?.setScale(6, RoundingMode.HALF_UP)?.stripTrailingZeros()?.toPlainString()
                ?.let { "$it%" } ?: "—")
        renderQuoteUnits()
        binding.sizeLabel.text = getString(
            R.string.x_perps_trade_size_symbol,
            selectedSymbol.takeIf { it.isNotBlank() } ?: "—")
        renderPublicMarket()
    }

    private fun renderQuoteUnits() {
        val unit = snapshot?.takeIf { it.symbol == selectedSymbol }?.collateralSymbol
            ?.takeIf { it.isNotBlank() }
        binding.quoteUnit.text = unit ?: "—"
        binding.bookPriceLabel.text = unit
            ?.let { getString(R.string.x_perps_trade_book_price_unit, it) }
            ?: getString(R.string.x_perps_trade_book_price)
        binding.limitPriceLabel.text = unit
            ?.let { getString(R.string.x_perps_trade_price_unit, it) }
            ?: getString(R.string.x_perps_trade_price)
    }

    private fun renderBook(container: LinearLayout, rows: List<PerpBookLevel>, priceRole: Int) {
        // The container tag holds the last rows drawn. An equal list skips the redraw.
        if (container.tag == rows) return
        container.tag = rows
        // An existing PerpBookView is reused. Otherwise the container is cleared and a new view
        // 125dp tall is added.
        val view = (container.getChildAt(0) as? PerpBookView) ?: PerpBookView(
            requireContext(),
            color(priceRole),
            binding.marketSource.typeface,
        ).also {
            container.removeAllViews()
            container.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, dp(125)))
        }
        // Tapping a book level switches to a limit order at that price
        view.onPriceSelected = { price ->
            if (isPageResumed() && !actionBusy) {
                binding.orderTypeSpinner.setSelection(0)
                binding.limitPriceInput.setText(price)
                // Moves the cursor to the end of the inserted price.
                binding.limitPriceInput.setSelection(binding.limitPriceInput.length())
                scheduleReview()
            }
        }
        view.show(rows)
    }
}

package xyz.evvario.wallet.trading.perps

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding
import xyz.evvario.wallet.trading.TradeReview
import xyz.evvario.wallet.trading.updateMarketText

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    private var viewBinding: FragmentPerpetualTradeBinding? = null

    private var selectedSymbol = ""
    private var isBuy = true
    private var chosenLeverage = 1
    private val review = TradeReview<PreparedNativeOrder>()
    private var reviewJob: Job? = null
    private var reviewExpiry: Job? = null
    private var snapshot: PerpTradingSnapshot? = null
    private var action: Job? = null

    private var closeDialog: PerpPositionCloseDialog? = null
    private var actionBusy = false
    private var reviewLoading = false
    private var reviewFailure: PerpReviewFailure? = null
    private var quantityIssue: PerpOrderMinimum.Check? = null
    private var pendingCloid: String? = null
    private var lastSubmission: PerpSubmission? = null
    private var accountIdentity: AccountIdentity? = null
    private var receiptIdentity: AccountIdentity? = null
    private var percentageFill = false
    private var publicMarket: PerpMarketStream.State? = null

    private fun input(): PerpOrderInput? {
        val size = positiveDecimal(binding.sizeInput.text?.toString().orEmpty()) ?: return null
        val market = isMarket()
        val price = if (market) {
            null
        } else {
            positiveDecimal(binding.limitPriceInput.text?.toString().orEmpty())
        }
        if (!market && price == null) return null
        val risk = binding.protectionEnabled.isChecked
        val profit = binding.takeProfitInput.text.toString().trim()
        val loss = binding.stopLossInput.text.toString().trim()
        // A non-empty take-profit or stop-loss that does not parse voids the whole input instead
        // of being dropped.
        val takeProfit = if (risk && profit.isNotEmpty()) {
            positiveDecimal(profit) ?: return null
        } else {
            null
        }
        val stopLoss = if (risk && loss.isNotEmpty()) {
            positiveDecimal(loss) ?: return null
        } else {
            null
        }
        // Protection switched on with both fields empty is not an order.
        if (risk && takeProfit == null && stopLoss == null) {
            binding.orderSummary.setText(R.string.x_perps_protection_empty)
            return null
        }
        return PerpOrderInput(
            selectedSymbol,
            isBuy,
            size,
            price,
            market,
            chosenLeverage,
            false,
            takeProfit,
            stopLoss,
        )
    }

    private fun invalidateReview() {
        reviewJob?.cancel()
        reviewExpiry?.cancel()
        review.invalidate()
        reviewLoading = false
        reviewFailure = null
        quantityIssue = null
        // Review state is reset even without a view; only the on-screen part needs the binding.
        if (viewBinding == null) return
        binding.orderSummary.text = ""
        binding.orderDetails.visibility = View.INVISIBLE
        updateControls()
    }

    private fun scheduleReview() {
        if (viewBinding == null || actionBusy) return
        if (!percentageFill) syncPercentage()
        invalidateReview()
        renderQuantityRules()
        val invalid = checkQuantity()
        // Only a check that reports an issue blocks the review; a check with no issue falls
        // through to pricing.
        if (invalid?.issue != null) {
            showQuantityIssue(invalid)
            return
        }
        if (!canTrade()) return
        val candidate = input() ?: return
        val owner = accountIdentity ?: return
        // The revision is read after invalidateReview, so the request is tied to this review only.
        val revision = review.revision
        reviewLoading = true
        binding.orderSummary.setText(R.string.x_perps_compact_pricing)
        updateControls()
        reviewJob = viewLifecycleOwner.lifecycleScope.launch {
            scheduleReviewRequest(owner, revision, candidate)
        }
    }

    private fun quantityPrice(): BigDecimal? {
        val market = snapshot?.takeIf { it.symbol == selectedSymbol } ?: return null
        if (!isMarket()) {
            return positiveDecimal(binding.limitPriceInput.text.toString())?.let { BigDecimal(it) }
        }
        // Use the streamed book only while it is live and less than 30 seconds old.
        val live = publicMarket
            ?.takeIf {
                // abs() also rejects a book time ahead of the local clock by 30 seconds or more.
                it.coin == selectedSymbol && it.live &&
                    abs(System.currentTimeMillis() - it.bookTime) < 30_000L
            }
        // A buy prices from the asks and a sell from the bids, falling back to the snapshot's book
        // per side.
        val side = if (isBuy) live?.asks ?: market.asks else live?.bids ?: market.bids
        val top = side.firstOrNull()?.price?.toBigDecimalOrNull() ?: return null
        // A codec failure counts as no price rather than throwing.
        return runCatching {
            HyperliquidOrderCodec.marketLimitPrice(market.sizeDecimals, top, isBuy)
        }.getOrNull()
    }

    private fun checkQuantity(): PerpOrderMinimum.Check? =
        snapshot?.takeIf { it.symbol == selectedSymbol }
            ?.let { market ->
                val size = positiveDecimal(binding.sizeInput.text.toString())
                    ?.toBigDecimal()
                    ?: return null
                PerpOrderMinimum.check(
                    size,
                    quantityPrice(),
                    market.sizeDecimals,
                    false,
                )
            }

    private fun showQuantityIssue(check: PerpOrderMinimum.Check) {
        // Controls are refreshed only when the check differs from the one already shown.
        val firstIssue = quantityIssue != check
        quantityIssue = check
        binding.orderSummary.updateMarketText(
            when (check.issue) {
                PerpOrderMinimum.Issue.BELOW_MINIMUM -> {
                    getString(
                        R.string.x_perps_minimum_error,
                        check.minimumSize?.toPlainString().orEmpty(),
                        selectedSymbol,
                        snapshot?.collateralSymbol.orEmpty(),
                    )
                }

                else -> {
                    getString(
                        R.string.x_perps_quantity_step,
                        check.step.toPlainString(),
                        selectedSymbol,
                    )
                }
            },
        )
        if (firstIssue) updateControls()
    }

    private fun renderQuantityRules() {
        if (viewBinding == null) return
        val market = snapshot?.takeIf { it.symbol == selectedSymbol } ?: run {
            binding.sizeRules.updateMarketText("")
            return
        }
        // Checked with a size of one only to read the market's minimum and step, whatever size was
        // entered.
        val rule = PerpOrderMinimum.check(
            BigDecimal.ONE,
            quantityPrice(),
            market.sizeDecimals,
            false,
        )
        binding.sizeRules.updateMarketText(
            rule.minimumSize?.let {
                getString(
                    R.string.x_perps_minimum_hint,
                    it.toPlainString(),
                    selectedSymbol,
                )
            } ?: getString(
                R.string.x_perps_quantity_step,
                rule.step.toPlainString(),
                selectedSymbol,
            ),
        )
        // When an issue was on screen, recheck it and start a fresh review once it clears. This
        // cannot loop: scheduleReview clears quantityIssue in invalidateReview before it calls
        // back here.
        if (quantityIssue != null) {
            checkQuantity()?.takeIf { it.issue != null }?.let(::showQuantityIssue) ?: run {
                scheduleReview()
            }
        }
    }

    private fun submitReviewedOrder() {
        // Refuses a second submission while an earlier action is still running.
        if (!canTrade() || action?.isActive == true) return
        val owner = accountIdentity ?: return
        val prepared = review.current(System.currentTimeMillis()) ?: return
        // The reviewed order is used only if the form still yields an equal input; any edit since
        // the review makes it stale.
        if (prepared.input != input()) return
        // take() must hand back the exact instance just checked, so one prepared order is
        // submitted at most once.
        review.take(System.currentTimeMillis())
            ?.takeIf { it === prepared }
            ?: return
        submitPreparedOrder(prepared, owner)
    }

    private fun canActFor(owner: AccountIdentity): Boolean =
        isPageResumed() &&
            !actionBusy &&
            owner.matches(accountIdentity) &&
            owner.isCurrentSelection() &&
            pendingCloid == null &&
            (receiptIdentity?.matches(owner) != true || lastSubmission?.pending != true)

    private fun openPositionClose(position: PerpPosition) {
        val owner = accountIdentity ?: return
        if (!canActFor(owner)) return
        if (closeDialog?.isShowing == true) return
        // Drops any review on the main form before the close dialog opens.
        invalidateReview()
        closeDialog = PerpPositionCloseDialog(
            this,
            trades,
            position,
            owner.userId,
            owner.walletId,
            owner.address,
            { canActFor(owner) },
            { prepared ->
                if (canActFor(owner)) submitPreparedOrder(prepared, owner)
            },
        ).also {
            it.open()
        }
    }

    companion object {
        private const val ARG_SYMBOL = "symbol"
        fun newInstance(symbol: String = ""): PerpetualTradeFragment =
            PerpetualTradeFragment().apply {
                arguments = Bundle().apply { putString(ARG_SYMBOL, symbol) }
            }
    }
}

package xyz.evvario.wallet.trading.perps

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding
import xyz.evvario.wallet.trading.updateMarketColor
import xyz.evvario.wallet.trading.updateMarketText
import xyz.evvario.wallet.util.PerpetualCatalog

@AndroidEntryPoint
class PerpetualTradeFragment : Fragment(R.layout.fragment_perpetual_trade) {
    private var viewBinding: FragmentPerpetualTradeBinding? = null
    @Inject lateinit var trades: HyperliquidNativeTradingService
    private var snapshot: PerpTradingSnapshot? = null
    private var polling: Job? = null
    private var catalogJob: Job? = null
    private var action: Job? = null
    private var catalog: PerpetualCatalog? = null
    private var selectedSymbol = ""
    private var marketDialog: BottomSheetDialog? = null
    private var leverageDialog: BottomSheetDialog? = null
    private var chosenLeverage = 1
    private var leverageEdited = false
    private var marketMaxLeverage = 1
    private var closeDialog: PerpPositionCloseDialog? = null
    private var protectionDialog: AlertDialog? = null
    private var isBuy = true
    private var actionBusy = false
    private var foreground = false
    private var chartExpanded = false
    private var chartView: PerpetualMarketChartView? = null
    private var marketStream: Job? = null
    private var accountStream: Job? = null
    private var publicMarket: PerpMarketStream.State? = null
    private var receiptIdentity: AccountIdentity? = null
    private var lastSubmission: PerpSubmission? = null
    private var streamOwner: AccountIdentity? = null

    override fun onResume() {
        super.onResume()
        foreground = true
        startMarketStream()
        discardReceiptFromAnotherSelection()
        binding.root.post {
            // The posted block can run after the page is paused or the view is destroyed, so it
            // rechecks both before touching the view.
            if (viewBinding == null || !foreground) return@post
            updateControls()
            // While a trade action is running, polling and the catalog load are not started.
            if (!actionBusy) {
                startPolling()
                startCatalogLoad()
            }
            if (chartExpanded) ensureChart().load(viewLifecycleOwner, selectedSymbol)
        }
    }

    override fun onPause() {
        foreground = false
        marketStream?.cancel()
        accountStream?.cancel()
        // The owner is cleared together with the account stream it belongs to.
        streamOwner = null
        polling?.cancel()
        catalogJob?.cancel()
        chartView?.stop()
        polling = null
        // Leaving the page cancels any running trade action, with a message saying the page was
        // left.
        action?.cancel(CancellationException(getString(R.string.x_perps_trade_page_left)))
        invalidateReview()
        leverageDialog?.dismiss()
        marketDialog?.dismiss()
        closeDialog?.dismiss()
        protectionDialog?.dismiss()
        if (viewBinding != null) updateControls()
        super.onPause()
    }

    override fun onDestroyView() {
        marketStream?.cancel()
        accountStream?.cancel()
        streamOwner = null
        polling?.cancel()
        catalogJob?.cancel()
        chartView?.stop()
        action?.cancel()
        invalidateReview()
        leverageDialog?.dismiss()
        marketDialog?.dismiss()
        closeDialog?.dismiss()
        protectionDialog?.dismiss()
        closeDialog = null
        protectionDialog = null
        marketDialog = null
        chartView = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("perps.symbol", selectedSymbol)
        outState.putBoolean("perps.buy", isBuy)
        outState.putBoolean("perps.chart", chartExpanded)
        // The receipt is saved only for a complete identity with a submission. The order id key is
        // written only when an id exists.
        receiptIdentity?.takeIf { it.complete }?.let { identity ->
            lastSubmission?.let { submission ->
                outState.putString("perps.user", identity.userId)
                outState.putString("perps.wallet", identity.walletId)
                outState.putString("perps.address", identity.address)
                outState.putString("perps.cloid", submission.cloid)
                outState.putString("perps.summary", submission.summary)
                outState.putBoolean("perps.pending", submission.pending)
                submission.orderId?.let { outState.putLong("perps.orderId", it) }
            }
        }
        super.onSaveInstanceState(outState)
    }

    fun selectMarket(exactCoin: String) {
        // Selection is ignored when the page is not resumed, an action is busy, the coin is blank,
        // or it is already selected.
        if (!isPageResumed() || actionBusy || exactCoin.isBlank() || exactCoin == selectedSymbol) return
        selectedSymbol = exactCoin
        snapshot = null
        renderAccountRows()
        publicMarket = null
        startMarketStream()
        // Leverage falls back to 1 until the new market's maximum is known.
        marketMaxLeverage = 1
        chosenLeverage = 1
        leverageEdited = false
        renderLeverage()
        invalidateReview()
        binding.sizeInput.text?.clear()
        binding.limitPriceInput.text?.clear()
        binding.takeProfitInput.text?.clear()
        binding.stopLossInput.text?.clear()
        renderBook(binding.asks, emptyList(), R.color.red)
        renderBook(binding.bids, emptyList(), R.color.green)
        renderMarket()
        if (chartExpanded) ensureChart().load(viewLifecycleOwner, selectedSymbol)
        startPolling()
    }

    private fun startCatalogLoad() {
        if (!foreground || viewBinding == null) return
        // The load is skipped while one is running or once the catalog is complete; a failed load
        // leaves it unset, so the next resume retries.
        if (catalogJob?.isActive == true || catalog?.isComplete == true) return
        catalogJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val loaded = trades.catalog()
                // The page may have paused or lost its view while the catalog loaded, so the
                // result is discarded in that case.
                if (!foreground || viewBinding == null) return@launch
                catalog = loaded
                renderMarket()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // The catalog stays unloaded until the next attempt.
            }
        }
    }

    /** Follows the public market stream of the selected coin. */
    private fun startMarketStream() {
        marketStream?.cancel()
        // The coin is captured so emissions still arriving for a previously selected coin are
        // dropped by the check below.
        val coin = selectedSymbol
        val flow = PerpMarketStream.observe(coin)
        // The current value is shown at once, before the first emission arrives.
        publicMarket = flow.value
        renderPublicMarket()
        marketStream = viewLifecycleOwner.lifecycleScope.launch {
            flow.collect { state ->
                if (isPageResumed() && selectedSymbol == coin) {
                    publicMarket = state
                    renderPublicMarket()
                }
            }
        }
    }

    private fun renderPublicMarket() {
        if (viewBinding == null) return
        // A state left over for another coin is not rendered.
        val state = publicMarket?.takeIf { it.coin == selectedSymbol } ?: return
        state.mark?.let { binding.markPrice.updateMarketText(it.stripTrailingZeros().toPlainString()) }
        state.change?.let { change ->
            binding.change24h.updateMarketText(
                (if (change.signum() > 0) "+" else "") + change.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%",
            )
            binding.change24h.updateMarketColor(
                color(
                    when {
                        change.signum() > 0 -> R.color.green
                        change.signum() < 0 -> R.color.red
                        else -> R.color.t4
                    },
                ),
            )
        }
        state.funding?.let {
            binding.fundingRate.updateMarketText(
                getString(R.string.x_perps_trade_funding_hour, it.setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%"),
            )
        }
        // The book is drawn only once a book time is set; until then the rows cleared on selection
        // stay empty.
        if (state.bookTime > 0) {
            renderBook(binding.asks, state.asks.reversed(), R.color.red)
            renderBook(binding.bids, state.bids, R.color.green)
        }
        binding.marketSource.updateMarketText(
            if (state.live) getString(R.string.x_market_live_ws) else getString(R.string.x_market_reconnecting),
        )
        // The source label is only shown while the stream is reconnecting.
        binding.marketSource.isVisible = !state.live
        renderQuantityRules()
    }

}

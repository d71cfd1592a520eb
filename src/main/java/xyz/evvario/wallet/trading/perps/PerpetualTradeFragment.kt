/*
 * Runs a perpetual-futures trading screen. The symbol comes from saved state or the arguments.
 * Public prices and the order book arrive from PerpMarketStream into publicMarket. A polling loop
 * reloads an account snapshot through the injected trading service into snapshot. The render
 * methods redraw the views from those two fields. Size, price, leverage and protection inputs flow
 * through scheduleReview into the `review` holder, and submitReviewedOrder takes a prepared order
 * from it for submission. Submit, cancel, protection, close and reconcile actions set actionBusy,
 * stop polling and restart it when they finish. Their results are checked against the
 * AccountIdentity that started them and the current login and wallet selection. The receipt of the
 * last submission is kept per account and written to the saved-instance bundle.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged

import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import kotlin.Unit
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding
import xyz.evvario.wallet.trading.TradeReview
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.PerpetualCatalog
import xyz.evvario.wallet.util.RouteUtil
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.TradeAmountMath
import xyz.evvario.wallet.trading.updateMarketColor
import xyz.evvario.wallet.trading.updateMarketText
import xyz.evvario.wallet.util.MarketIcon

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {

    /**
     * Source of the catalog, account snapshots, the account flow and order reconciliation; as a
     * lateinit field it must not be read before injection.
     */
    @Inject
    lateinit var trades: HyperliquidNativeTradingService

    /**
     * Null before onCreateView and after onDestroyView; coroutines can resume outside that window,
     * so most of them check it before touching views.
     */
    internal var viewBinding: FragmentPerpetualTradeBinding? = null
    /**
     * Loaded by startCatalogLoad; once it reports isComplete, later calls skip reloading it.
     */
    private var catalog: PerpetualCatalog? = null
    /**
     * Last state emitted by the market stream; it can still describe the previous coin after a
     * switch, so readers compare its coin with selectedSymbol.
     */
    internal var publicMarket: PerpMarketStream.State? = null
    /**
     * Latest account snapshot; users compare its symbol with selectedSymbol, and a non-null
     * blockReason stops canTrade and any review.
     */
    internal var snapshot: PerpTradingSnapshot? = null
    /**
     * Last failing quantity check; it chooses the button label in updateControls, and while it is
     * set renderQuantityRules re-checks the size on every redraw.
     */
    private var quantityIssue: PerpOrderMinimum.Check? = null
    private var protectionDialog: AlertDialog? = null
    /**
     * Non-null view access; requireNotNull throws IllegalArgumentException if it is read while
     * viewBinding is null.
     */
    internal val binding get() = requireNotNull(viewBinding)
    private var isBuy = true
    private var showingPositions = true
    private var currentPairOnly = true
    /**
     * True only while fillPercentage writes the size field, so the size watcher does not recompute
     * the percent chip that was just chosen.
     */
    private var percentageFill = false
    /**
     * Highest leverage the loaded snapshot allows; it never goes below 1 and bounds both the
     * picker and chosenLeverage.
     */
    internal var marketMaxLeverage = 1
    internal var chosenLeverage = 1
    /**
     * Set when the user applies a leverage in the picker; while true, refreshSnapshot does not
     * overwrite chosenLeverage with the account's current leverage.
     */
    private var leverageEdited = false
    private var marketDialog: BottomSheetDialog? = null
    private var leverageDialog: BottomSheetDialog? = null
    private var closeDialog: PerpPositionCloseDialog? = null
    /**
     * Receipt of the most recent submission; it is only shown and saved together with
     * receiptIdentity, the account that placed it.
     */
    private var lastSubmission: PerpSubmission? = null
    private var receiptIdentity: AccountIdentity? = null
    /**
     * Holds the prepared order of the current review; callers query it with the current time
     * through current and take, and invalidateReview clears it.
     */
    internal val review = TradeReview<PreparedNativeOrder>()
    /**
     * Client order id of a submission still pending; while set, trading is blocked and the poll
     * loop waits 3 s instead of 30 s.
     */
    private var pendingCloid: String? = null
    /**
     * Complete identity of the last loaded snapshot, or null; actions compare their starting owner
     * with it before and after each suspension.
     */
    internal var accountIdentity: AccountIdentity? = null
    private var accountStream: Job? = null
    /**
     * The single running submit, management or reconcile job; its active state keeps a second
     * action from starting.
     */
    private var action: Job? = null
    /**
     * True while an action runs; it disables controls, stops scheduleReview and keeps startPolling
     * from starting a loop.
     */
    internal var actionBusy = false
    private var catalogJob: Job? = null
    private var chartExpanded = false
    private var chartView: PerpetualMarketChartView? = null
    /**
     * True between onResume and onPause; background results are dropped when it is false.
     */
    internal var foreground = false
    private var marketStream: Job? = null
    private var polling: Job? = null
    /**
     * When true, the next reconcilePendingRead also queries the last submission's cloid once, even
     * if it is no longer pending.
     */
    internal var receiptRefresh = false
    internal var reviewExpiry: Job? = null
    /**
     * Outcome of a failed review; RETRYABLE turns the main button into a retry, and any non-null
     * value stops refreshSnapshot from starting a new review on its own.
     */
    internal var reviewFailure: PerpReviewFailure? = null
    private var reviewJob: Job? = null
    internal var reviewLoading = false
    /**
     * elapsedRealtime of the last successful load; canTrade refuses once 45 000 ms have passed
     * since then.
     */
    private var snapshotLoadedAt = 0L
    /**
     * Owner of the running account stream; onPause and onDestroyView null it, so observeAccount
     * starts a fresh stream on the next load.
     */
    private var streamOwner: AccountIdentity? = null
    // Conflated so that repeated refresh requests collapse into one pending signal.
    internal val accountRefresh = Channel<Unit>(Channel.CONFLATED)
    /**
     * -1 so the first spinner callback, for position 1 after setSelection(1), counts as a change
     * and shows or hides the limit price group.
     */
    private var observedOrderType = -1
    internal var selectedSymbol = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, and a blank result becomes DEFAULT_SYMBOL; for
        // example, no saved state and argument "" gives "BTC".
        selectedSymbol = (savedInstanceState?.getString(STATE_SYMBOL)
            ?: arguments?.getString(ARG_SYMBOL).orEmpty())
            .ifBlank { DEFAULT_SYMBOL }
        isBuy = savedInstanceState?.getBoolean(STATE_BUY) ?: true
        chartExpanded = savedInstanceState?.getBoolean(STATE_CHART) ?: false
        // The receipt fields are only read when a non-blank cloid was saved, which
        // onSaveInstanceState does only for a complete identity with a submission.
        val savedCloid = savedInstanceState?.getString(STATE_CLOID)
        // The last submission is only restored when the account that placed it is fully known.
        if (savedInstanceState != null && savedCloid.isNullOrBlank().not()) {
            val user = savedInstanceState.getString(STATE_USER).orEmpty()
            val wallet = savedInstanceState.getString(STATE_WALLET).orEmpty()
            val address = savedInstanceState.getString(STATE_ADDRESS).orEmpty()
            // Rebuilt from the three saved strings; a missing key becomes "" and makes the
            // identity incomplete, so nothing is restored.
            val identity = AccountIdentity(user, wallet, address)
            if (identity.complete) {
                receiptIdentity = identity
                lastSubmission = PerpSubmission(
                    summary = savedInstanceState.getString(STATE_SUMMARY).orEmpty(),
                    cloid = savedCloid!!,
                    orderId = if (savedInstanceState.containsKey(STATE_ORDER_ID)) {
                        savedInstanceState.getLong(STATE_ORDER_ID)
                    } else {
                        null
                    },
                    pending = savedInstanceState.getBoolean(STATE_PENDING)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPerpetualTradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping the summary shows its full text in a dialog, which helps when the line is too
        // long for the view; blank text opens nothing.
        binding.orderSummary.setOnClickListener {
            val message = binding.orderSummary.text
            if (message.isNotBlank()) {
                android.app.AlertDialog.Builder(requireContext())
                    .setMessage(binding.orderSummary.text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        binding.accountDetails.setOnClickListener { showAccountDetails() }
        // Keeps the summary invisible rather than gone while it is blank, so the layout does not
        // shift when text appears.
        binding.orderSummary.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                binding.orderSummary.visibility = if (text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }
        })
        // The chart section starts in the restored expanded state; the chart view itself is
        // created later, in onResume or on toggle.
        binding.chartContainer.visibility = if (chartExpanded) View.VISIBLE else View.GONE
        binding.chartToggle.setText(
            if (chartExpanded) R.string.x_perps_trade_chart_hide else R.string.x_perps_trade_chart
        )
        // Ignored unless the page is resumed and idle; expanding creates or reuses the chart and
        // loads the current symbol, while collapsing only stops it.
        binding.chartToggle.setOnClickListener {
            if (!isPageResumed() || actionBusy) return@setOnClickListener
            chartExpanded = !chartExpanded
            binding.chartContainer.visibility = if (chartExpanded) View.VISIBLE else View.GONE
            binding.chartToggle.setText(
                if (chartExpanded) R.string.x_perps_trade_chart_hide
                else R.string.x_perps_trade_chart
            )
            if (chartExpanded) {
                ensureChart().load(viewLifecycleOwner, selectedSymbol)
            } else {
                chartView?.stop()
            }
        }
        observedOrderType = -1
        // Position 0 is limit and position 1 is market; isMarket depends on this order.
        configureSpinner(
            binding.orderTypeSpinner,
            listOf("${getString(R.string.x_perps_trade_limit)}  ▾", "${getString(R.string.x_perps_trade_market)}  ▾")
        )
        // New screens start on a market order.
        binding.orderTypeSpinner.setSelection(1)
        binding.leverageSelector.setOnClickListener { showLeveragePicker() }
        // Showing or hiding the take-profit and stop-loss fields changes what input() builds, so a
        // new review is scheduled.
        binding.protectionEnabled.setOnCheckedChangeListener { _, enabled ->
            binding.protectionFields.visibility = if (enabled) View.VISIBLE else View.GONE
            scheduleReview()
        }
        binding.takeProfitInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) = scheduleReview()
        })
        binding.stopLossInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) = scheduleReview()
        })
        // Repeated callbacks for the same position are ignored, so a review is only rescheduled on
        // a real change of order type.
        binding.orderTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == observedOrderType) return
                observedOrderType = position
                // A market order takes no limit price, so the field is hidden and any error on it
                // cleared.
                binding.limitPriceGroup.visibility = if (isMarket()) View.GONE else View.VISIBLE
                binding.limitPriceInput.error = null
                scheduleReview()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // Side changes alter the available margin, the percent maximum and the order itself, so
        // the side is redrawn and re-reviewed.
        binding.buyLong.setOnClickListener {
            isBuy = true
            renderSide()
            scheduleReview()
        }
        binding.sellShort.setOnClickListener {
            isBuy = false
            renderSide()
            scheduleReview()
        }
        // Every size edit clears the field error and re-reviews; the percent chip is re-synced
        // except when fillPercentage is the writer.
        binding.sizeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                if (!percentageFill) syncPercentage()
                binding.sizeInput.error = null
                scheduleReview()
            }
        })
        // A tapped percent chip fills the size field from the computed maximum.
        binding.sizePercent.onPercent = { percent -> fillPercentage(percent) }
        binding.limitPriceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                binding.limitPriceInput.error = null
                scheduleReview()
            }
        })
        // Shows the still-valid reviewed order; nothing opens when review.current returns null for
        // the current time.
        binding.orderDetails.setOnClickListener {
            val order = review.current(System.currentTimeMillis()) ?: return@setOnClickListener
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.x_trade_details)
                .setMessage(PerpDisplayText.order(requireContext(), order))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // The action status line takes no space in the text flow while it is empty, but it keeps
        // its place in the layout.
        binding.actionStatus.apply {
            doAfterTextChanged { text -> isInvisible = text.isNullOrEmpty() }
        }
        // The picker reports the chosen coin back through SelectMarketCallback; the dialog is kept
        // so onPause and onDestroyView can dismiss it.
        binding.pairSelector.setOnClickListener {
            if (!isPageResumed() || actionBusy) return@setOnClickListener
            marketDialog = PerpetualMarketPicker.show(this, selectedSymbol, SelectMarketCallback(this))
        }
        // startPolling cancels any running loop and starts a new one, so this reloads the snapshot
        // at once; the catalog reloads only if it is still incomplete.
        binding.refreshAccount.setOnClickListener {
            if (actionBusy) return@setOnClickListener
            startPolling()
            startCatalogLoad()
            if (chartExpanded) {
                chartView?.refresh()
            }
        }
        // Logged-out users go to the login route; logged-in users open the funding screen.
        binding.officialAccount.setOnClickListener {
            if (!isPageResumed() || actionBusy) return@setOnClickListener
            if (AppUtil.getLoginUser() == null) {
                RouteUtil.navgation("/app/login")
            } else {
                startActivity(Intent(requireContext(), PerpetualFundingActivity::class.java))
            }
        }
        // One button serves three roles: login when logged out, retry when the last review failed
        // in a retryable way, and submit otherwise.
        binding.previewOrder.setOnClickListener { view ->
            if (AppUtil.getLoginUser() == null && isPageResumed() && !actionBusy) {
                RouteUtil.navgation("/app/login")
                return@setOnClickListener
            }
            // A retryable failure disables nothing here; scheduleReview clears reviewFailure and
            // starts a new review.
            if (reviewFailure == PerpReviewFailure.RETRYABLE) {
                scheduleReview()
                return@setOnClickListener
            }
            submitReviewedOrder()
        }
        binding.queryOrder.setOnClickListener { reconcileOrder() }
        binding.receiptDetails.setOnClickListener { showReceiptDetails() }
        binding.positionsTab.setOnClickListener {
            showingPositions = true
            renderAccountRows()
        }
        // Scope index 0 limits the lists to the selected pair; index 1 shows every pair.
        binding.positionScope.setOnClickListener {
            val scopes = arrayOf(
                getString(R.string.x_pair_scope_current), getString(R.string.x_pair_scope_all_menu)
            )
            AlertDialog.Builder(requireContext())
                .setItems(scopes) { _, index ->
                    currentPairOnly = index == 0
                    renderAccountRows()
                }
                .show()
        }
        binding.ordersTab.setOnClickListener {
            showingPositions = false
            renderAccountRows()
        }
        // Draws the initial state from whatever fields onCreate restored; the account lists show
        // loading text until a snapshot arrives.
        renderMarket()
        renderSide()
        renderAccountRows()
        updateControls()
    }

    /**
     * Creates the chart view once, in compact mode without an order book, and returns the same
     * instance afterwards until onDestroyView drops it.
     */
    private fun ensureChart(): PerpetualMarketChartView {
        chartView?.let { return it }
        val view = PerpetualMarketChartView(requireContext()).apply {
            showOrderBook = false
            compactMode = true
        }
        binding.chartContainer.addView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        chartView = view
        return view
    }

    /**
     * The market stream starts at once; controls, polling and the chart wait for the posted block,
     * because the view lifecycle only reaches RESUMED after onResume returns and isPageResumed
     * would still be false here.
     */
    override fun onResume() {
        super.onResume()
        foreground = true
        startMarketStream()
        discardReceiptFromAnotherSelection()
        binding.root.post {
            // onPause or onDestroyView may run before the posted block, so both conditions are
            // checked again.
            if (viewBinding == null || !foreground) return@post
            updateControls()
            // An action that survived into this resume restarts polling itself when it finishes.
            if (!actionBusy) {
                startPolling()
                startCatalogLoad()
            }
            if (chartExpanded) ensureChart().load(viewLifecycleOwner, selectedSymbol)
        }
    }

    /**
     * Stops every stream, the poll loop, the catalog load and the chart. It cancels a running
     * action with a page-left message, drops the review, and closes the dialogs so nothing acts
     * while the page is in the background.
     */
    override fun onPause() {
        foreground = false
        marketStream?.cancel()
        accountStream?.cancel()
        // Clearing the stream owner makes the next observeAccount call start a new stream instead
        // of trusting the cancelled one.
        streamOwner = null
        polling?.cancel()
        catalogJob?.cancel()
        chartView?.stop()
        polling = null
        action?.cancel(CancellationException(getString(R.string.x_perps_trade_page_left)))
        invalidateReview()
        leverageDialog?.dismiss()
        marketDialog?.dismiss()
        closeDialog?.dismiss()
        protectionDialog?.dismiss()
        // With foreground now false, updateControls disables every control and the main button.
        if (viewBinding != null) updateControls()
        super.onPause()
    }

    /**
     * Repeats the onPause cleanup for the case where the view goes away, then drops every
     * reference to views and dialogs; viewBinding is cleared last so invalidateReview can still
     * reset the summary.
     */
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
        // These literal keys equal the STATE_ constants that onCreate reads.
        outState.putString("perps.symbol", selectedSymbol)
        outState.putBoolean("perps.buy", isBuy)
        outState.putBoolean("perps.chart", chartExpanded)
        // The receipt is only saved with a complete owning identity and a submission; otherwise
        // onCreate finds no cloid and restores none.
        receiptIdentity?.takeIf { it.complete }?.let { identity ->
            lastSubmission?.let { submission ->
                outState.putString("perps.user", identity.userId)
                outState.putString("perps.wallet", identity.walletId)
                outState.putString("perps.address", identity.address)
                outState.putString("perps.cloid", submission.cloid)
                outState.putString("perps.summary", submission.summary)
                outState.putBoolean("perps.pending", submission.pending)
                // Written only when present, so onCreate's containsKey check restores a null order
                // id as null.
                submission.orderId?.let { outState.putLong("perps.orderId", it) }
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Ignored when the page is not resumed, an action runs, the coin is blank or it is already
     * selected.
     */
    fun selectMarket(exactCoin: String) {
        if (!isPageResumed() || actionBusy || exactCoin.isBlank() || exactCoin == selectedSymbol) return
        selectedSymbol = exactCoin
        // The old snapshot is dropped before anything is drawn, so account rows, limits and
        // reviews cannot use the previous coin's data.
        snapshot = null
        renderAccountRows()
        publicMarket = null
        startMarketStream()
        // Leverage falls back to 1× until the next snapshot supplies the maximum and the account's
        // current value.
        marketMaxLeverage = 1
        chosenLeverage = 1
        leverageEdited = false
        renderLeverage()
        invalidateReview()
        // Clearing the inputs fires their watchers, but with no snapshot canTrade fails and no
        // review starts.
        binding.sizeInput.text?.clear()
        binding.limitPriceInput.text?.clear()
        binding.takeProfitInput.text?.clear()
        binding.stopLossInput.text?.clear()
        renderBook(binding.asks, emptyList(), R.color.red)
        renderBook(binding.bids, emptyList(), R.color.green)
        renderMarket()
        if (chartExpanded) ensureChart().load(viewLifecycleOwner, selectedSymbol)
        // Starts a fresh poll, which reloads the snapshot for the new coin straight away.
        startPolling()
    }

    private fun startCatalogLoad() {
        if (!foreground || viewBinding == null) return
        // A running load is not duplicated, and a complete catalog is never reloaded.
        if (catalogJob?.isActive == true || catalog?.isComplete == true) return
        catalogJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val loaded = trades.catalog()
                // The result is dropped if the page was left or the view destroyed while loading.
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
        // Only one market stream runs; the coin is captured so late emissions for an earlier coin
        // are ignored.
        marketStream?.cancel()
        val coin = selectedSymbol
        val flow = PerpMarketStream.observe(coin)
        // The flow's current value is drawn at once, so cached data appears without waiting for
        // the next emission.
        publicMarket = flow.value
        renderPublicMarket()
        marketStream = viewLifecycleOwner.lifecycleScope.launch {
            // Updates arriving while the page is paused are skipped; onResume restarts the stream
            // and draws the latest value.
            flow.collect { state ->
                if (isPageResumed() && selectedSymbol == coin) {
                    publicMarket = state
                    renderPublicMarket()
                }
            }
        }
    }

    internal fun renderPublicMarket() {
        if (viewBinding == null) return
        // A state for another coin is ignored, so a stale stream never paints over the selected
        // market.
        val state = publicMarket?.takeIf { it.coin == selectedSymbol } ?: return
        state.mark?.let { binding.markPrice.updateMarketText(it.stripTrailingZeros().toPlainString()) }
        // For example, a change of 1.234 shows "+1.23%" in green, -0.5 shows "-0.50%" in red, and
        // zero shows "0.00%" in the neutral color.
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
        // Six decimal places, then trailing zeros removed; for example, 0.00125 becomes 0.001250
        // and is shown as 0.00125%.
        state.funding?.let {
            binding.fundingRate.updateMarketText(
                getString(R.string.x_perps_trade_funding_hour, it.setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%"),
            )
        }
        // A bookTime of 0 means no book has arrived yet, so the snapshot's book stays on screen.
        if (state.bookTime > 0) {
            // Asks are drawn in reverse list order, bids in list order.
            renderBook(binding.asks, state.asks.reversed(), R.color.red)
            renderBook(binding.bids, state.bids, R.color.green)
        }
        binding.marketSource.updateMarketText(
            if (state.live) getString(R.string.x_market_live_ws) else getString(R.string.x_market_reconnecting),
        )
        // The source label is only shown while the stream is reconnecting.
        binding.marketSource.isVisible = !state.live
        // The market price feeds the minimum-size rule, so the rules are redrawn with each price
        // update.
        renderQuantityRules()
    }

    // Polls quickly while an order is pending; an account refresh signal wakes the loop early.
    fun startPolling() {
        // A loop is not started in the background, during an action or without a view; actions
        // restart it when they finish.
        if (!foreground || actionBusy || viewBinding == null) return
        polling?.cancel()
        polling = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                refreshSnapshot()
                reconcilePendingRead()
                // withTimeoutOrNull returns null on timeout instead of throwing, so the loop keeps
                // going; for example, with a pending cloid a new read starts about 3 000 ms after
                // the last one, or at once when accountRefresh is signalled.
                withTimeoutOrNull(if (pendingCloid != null) 3_000L else 30_000L) {
                    accountRefresh.receive()
                }
            }
        }
    }

    private fun observeAccount(owner: AccountIdentity?) {
        // A stream already running for the same account is kept.
        if (owner != null && owner.matches(streamOwner) && accountStream?.isActive == true) return
        accountStream?.cancel()
        streamOwner = owner
        // A null owner or a page in the background only stops the stream.
        if (owner == null || !foreground) return
        accountStream = viewLifecycleOwner.lifecycleScope.launch {
            trades.accountFlowAboveMids(owner.address, POLL_MS)
                .collect { account ->
                    if (!owner.matches(accountIdentity)) return@collect
                    // formatUsd rounds down to cents, so a withdrawable 12.349 shows as "$12.34".
                    viewBinding?.accountDetails?.text = account.withdrawable.formatUsd()
                    render(account)
                }
        }
    }

    // Falls back to the last submission's cloid when a receipt refresh was requested.
    private suspend fun reconcilePendingRead() {
        // Nothing is read without a receipt owner. Without a pending cloid, the last cloid is used
        // only when a receipt refresh was requested.
        val identity = receiptIdentity ?: return
        val cloid = pendingCloid ?: lastSubmission?.cloid?.takeIf {
            receiptRefresh && it.isNotBlank()
        } ?: return
        // Reads are skipped during an action, after a login or wallet change, or when the receipt
        // belongs to another account.
        if (actionBusy || !identity.isCurrentSelection() || !identity.matches(accountIdentity)) return
        // Cleared before the request, so a requested refresh is read at most once even if the
        // request fails.
        receiptRefresh = false
        try {
            val submission = trades.reconcile(cloid, identity.address, identity.walletId, identity.userId)
            // The page or account may have changed during the network call, so the same checks run
            // again before anything is shown.
            if (!foreground || viewBinding == null || !identity.isCurrentSelection() ||
                !identity.matches(accountIdentity)
            ) return
            showSubmission(submission, identity)
            // The channel is conflated, so this makes the poll loop's next wait return at once and
            // reload the snapshot with the settled order.
            if (!submission.pending) accountRefresh.trySend(Unit)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
        }
    }

    /**
     * Loads the account snapshot for the selected market and renders it. On failure the last
     * snapshot of the same selection is kept with the error as its block reason.
     */
    private suspend fun refreshSnapshot() {
        // Receipts and account state from a different login or wallet are dropped before the load
        // decides whether to reset.
        discardReceiptFromAnotherSelection()
        // A reset happens when the snapshot is for another symbol, missing, or belongs to an
        // account that is no longer selected.
        val reset = snapshot?.symbol != selectedSymbol || accountIdentity?.isCurrentSelection() == false
        if (reset) {
            snapshot = null
            binding.accountStatusContainer.visibility = View.GONE
            binding.accountStatus.setText(R.string.x_perps_trade_loading)
            binding.availableMargin.setText(R.string.x_perps_trade_not_loaded)
            binding.accountAddress.setText(R.string.x_perps_trade_not_loaded)
            binding.marginMode.text = "—"
            // The book is only cleared when the public stream has nothing for this coin; otherwise
            // the streamed book stays.
            if (publicMarket?.coin != selectedSymbol) {
                renderBook(binding.asks, emptyList(), R.color.red)
                renderBook(binding.bids, emptyList(), R.color.green)
            }
            renderAccountRows()
        }
        binding.progress.visibility = if (reset) View.VISIBLE else View.GONE
        renderQuoteUnits()
        updateControls()
        try {
            // A failed check throws IllegalStateException, which the catch below shows as a load
            // failure.
            check(selectedSymbol.isNotEmpty()) { getString(R.string.x_perps_trade_catalog_unavailable) }
            renderMarket()
            val symbol = selectedSymbol
            // The symbol is captured so a later market switch can be recognised; the market
            // callback is applied on the main dispatcher because it touches views.
            val loaded = trades.load(symbol) { market ->
                withContext(Dispatchers.Main) { applyLoadedMarket(symbol, market) }
            }
            // A result for a page that was left or a symbol that changed is dropped without
            // rendering.
            if (!foreground || selectedSymbol != symbol || viewBinding == null) return
            check(loaded.symbol == symbol) { getString(R.string.x_perps_trade_symbol_mismatch) }
            val loadedIdentity = AccountIdentity(loaded.userId, loaded.walletId, loaded.address)
            // A different account than before discards a leverage the user had edited.
            if (accountIdentity?.let { !loadedIdentity.matches(it) } == true) leverageEdited = false
            // The receipt is kept only when it belongs to the loaded account; any account change
            // clears it. For example, a receipt restored from saved state survives when
            // accountIdentity is still null and the loaded identity matches it.
            if (accountIdentity == null || loadedIdentity.matches(accountIdentity)) {
                if (receiptIdentity?.let { !loadedIdentity.matches(it) } == true) clearReceipt()
            } else {
                clearReceipt()
            }
            // An incomplete identity, such as one with a blank address, leaves accountIdentity
            // null, which stops the account stream and blocks trading.
            val observedIdentity = loadedIdentity.takeIf { it.complete }
            accountIdentity = observedIdentity
            observeAccount(observedIdentity)
            snapshot = loaded
            snapshotLoadedAt = SystemClock.elapsedRealtime()
            renderMarket()
            // A pending cloid reported by the load is adopted only for a complete identity; it
            // sets the receipt owner but no submission.
            pendingCloid = loaded.pendingCloid?.takeIf { it.isNotBlank() && loadedIdentity.complete }
            if (pendingCloid != null) {
                receiptIdentity = loadedIdentity
                binding.actionStatus.setText(R.string.x_perps_trade_pending)
            }
            binding.markPrice.text = formatPrice(loaded.markPrice)
            // Index 0 of availableBySide is the buy side and index 1 the sell side, with
            // availableMargin as fallback; for example, 123.456 rounds down to "123.45", and
            // 100.00 shows as "100", each followed by the collateral symbol.
            binding.availableMargin.text = (loaded.availableBySide.getOrNull(if (isBuy) 0 else 1)
                ?: loaded.availableMargin?.toBigDecimalOrNull())?.let {
                    "${it.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()} ${loaded.collateralSymbol.orEmpty()}"
                }
                ?: getString(R.string.x_perps_trade_not_loaded)
            renderQuoteUnits()
            binding.marginMode.text = when (loaded.marginMode) {
                "cross" -> getString(R.string.x_perps_trade_cross)
                "isolated" -> getString(R.string.x_perps_trade_isolated)
                else -> "—"
            }
            binding.accountAddress.setText(loaded.address.ifBlank { getString(R.string.x_perps_trade_login) })
            // A non-blank block reason is translated, a blank one shows a generic blocked text,
            // and no reason shows the update time.
            binding.accountStatus.setText(
                loaded.blockReason?.takeIf(String::isNotBlank)?.let { PerpDisplayText.error(requireContext(), it) }
                    ?: if (loaded.blockReason != null) {
                        getString(R.string.x_perps_trade_blocked)
                    } else {
                        getString(R.string.x_perps_trade_updated, DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Date(loaded.updatedAt)))
                    },
            )
            binding.accountStatusContainer.visibility = if (loaded.blockReason != null) View.VISIBLE else View.GONE
            // A known partial catalog overrides the source label set by renderMarket.
            if (catalog?.let(PerpetualCatalog::isComplete) == false) {
                binding.marketSource.setText(R.string.x_perps_trade_partial_catalog)
            }
            // Without a live stream, the snapshot's top five levels per side fill the book.
            if (publicMarket?.live != true) {
                renderBook(binding.asks, loaded.asks.take(5).reversed(), R.color.red)
                renderBook(binding.bids, loaded.bids.take(5), R.color.green)
            }
            renderPublicMarket()
            renderAccountRows()
            // For example, with a maximum of 20, an account at 5× and an edited 10×, the choice
            // stays 10×. If the maximum later drops to 8, it is clamped to 8×. Once the account
            // reports the same value, the edit flag is cleared.
            marketMaxLeverage = loaded.maxLeverage.coerceAtLeast(1)
            if (!leverageEdited) loaded.currentLeverage?.let { chosenLeverage = it }
            chosenLeverage = chosenLeverage.coerceIn(1, marketMaxLeverage)
            if (loaded.currentLeverage == chosenLeverage) leverageEdited = false
            renderLeverage()
            syncPercentage()
            // A blocked snapshot must never keep a review, so any review is dropped and none is
            // started.
            if (loaded.blockReason != null) {
                invalidateReview()
                return
            }
            // A new review starts only if none is valid, none is running and none has failed, so a
            // failed review is not repeated on every poll.
            if (review.current(System.currentTimeMillis()) == null && reviewJob?.isActive != true && reviewFailure == null) {
                scheduleReview()
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // The previous snapshot of the same symbol and selected account is kept, with this
            // message as its block reason, which keeps canTrade false; otherwise snapshot becomes
            // null.
            val message = getString(R.string.x_perps_trade_load_failed, errorText(error))
            val kept = snapshot?.takeIf { it.symbol == selectedSymbol && accountIdentity?.isCurrentSelection() == true }
            snapshot = kept?.copy(blockReason = message)
            invalidateReview()
            viewBinding?.let {
                renderQuoteUnits()
                binding.accountStatusContainer.visibility = View.VISIBLE
                binding.accountStatus.text = message
                renderAccountRows()
            }
        } finally {
            // Runs on the early returns too, so the spinner never stays visible after a load.
            if (viewBinding != null) {
                binding.progress.visibility = View.GONE
                updateControls()
            }
        }
    }

    /**
     * Returns null whenever any needed field is missing or not a positive decimal, which quietly
     * stops a review.
     */
    private fun input(): PerpOrderInput? {
        val size = positiveDecimal(binding.sizeInput.text?.toString().orEmpty()) ?: return null
        val market = isMarket()
        val price = if (market) {
            null
        } else {
            positiveDecimal(binding.limitPriceInput.text?.toString().orEmpty())
        }
        // A limit order without a valid price cannot be built.
        if (!market && price == null) return null
        val risk = binding.protectionEnabled.isChecked
        val profit = binding.takeProfitInput.text.toString().trim()
        val loss = binding.stopLossInput.text.toString().trim()
        // Each protection price is optional, but one that is typed yet invalid makes the whole
        // input null.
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
        // Protection switched on with both prices empty is reported in the summary instead of
        // building an order.
        if (risk && takeProfit == null && stopLoss == null) {
            binding.orderSummary.setText(R.string.x_perps_protection_empty)
            return null
        }
        // The chosen leverage is part of the input, so changing leverage makes a reviewed order
        // differ from the current input in submitReviewedOrder.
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

    /**
     * Drops every trace of the current review: the running request, its expiry job, the stored
     * order, the loading and failure flags and the quantity issue. Views are reset only when they
     * exist.
     */
    private fun invalidateReview() {
        reviewJob?.cancel()
        reviewExpiry?.cancel()
        review.invalidate()
        reviewLoading = false
        reviewFailure = null
        quantityIssue = null
        if (viewBinding == null) return
        binding.orderSummary.text = ""
        binding.orderDetails.visibility = View.INVISIBLE
        updateControls()
    }

    /**
     * Runs on every input change. It always clears the old review first, so a stale reviewed order
     * can never be submitted after an edit.
     */
    internal fun scheduleReview() {
        if (viewBinding == null || actionBusy) return
        // The percent chip follows the typed size, except while fillPercentage is writing it.
        if (!percentageFill) syncPercentage()
        invalidateReview()
        // Called after invalidateReview has cleared quantityIssue, so renderQuantityRules does not
        // call back into scheduleReview here.
        renderQuantityRules()
        val invalid = checkQuantity()
        // A size below the minimum or off the step is shown, and no review is requested.
        if (invalid?.issue != null) {
            showQuantityIssue(invalid)
            return
        }
        // Failing trading conditions or an invalid input stop here silently; updateControls
        // already reflects the reason.
        if (!canTrade()) return
        val candidate = input() ?: return
        val owner = accountIdentity ?: return
        // The revision current at request time is passed to scheduleReviewRequest along with the
        // owner and the input.
        val revision = review.revision
        reviewLoading = true
        binding.orderSummary.setText(R.string.x_perps_compact_pricing)
        updateControls()
        reviewJob = viewLifecycleOwner.lifecycleScope.launch {
            scheduleReviewRequest(owner, revision, candidate)
        }
    }

    /**
     * Price used to judge the minimum order size: the typed limit price for a limit order, or the
     * market-order price derived from the best level on the taker side.
     */
    private fun quantityPrice(): BigDecimal? {
        val market = snapshot?.takeIf { it.symbol == selectedSymbol } ?: return null
        if (!isMarket()) {
            return positiveDecimal(binding.limitPriceInput.text.toString())?.let { BigDecimal(it) }
        }
        // Use the streamed book only while it is live and less than 30 seconds old.
        val live = publicMarket
            ?.takeIf {
                // The streamed book is used only when it is for this coin, live and stamped within
                // 30 000 ms of the device clock; otherwise the snapshot's book is used.
                it.coin == selectedSymbol && it.live &&
                    abs(System.currentTimeMillis() - it.bookTime) < 30_000L
            }
        // A buy is priced from the asks and a sell from the bids.
        val side = if (isBuy) live?.asks ?: market.asks else live?.bids ?: market.bids
        val top = side.firstOrNull()?.price?.toBigDecimalOrNull() ?: return null
        // A failure in the price codec yields null, and the quantity check then runs without a
        // price.
        return runCatching {
            HyperliquidOrderCodec.marketLimitPrice(market.sizeDecimals, top, isBuy)
        }.getOrNull()
    }

    /**
     * Null when no snapshot matches the symbol or the size is not a positive decimal, which means
     * there is nothing to report.
     */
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
        // Compared by equals, so the controls are refreshed only when the issue changes, not on
        // every redraw.
        val firstIssue = quantityIssue != check
        quantityIssue = check
        binding.orderSummary.updateMarketText(
            when (check.issue) {
                // A below-minimum size shows the minimum size with the coin and collateral; any
                // other issue shows the size step.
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

    /**
     * Shows the size rules of the selected market, or nothing until a matching snapshot exists.
     */
    private fun renderQuantityRules() {
        if (viewBinding == null) return
        val market = snapshot?.takeIf { it.symbol == selectedSymbol } ?: run {
            binding.sizeRules.updateMarketText("")
            return
        }
        // A size of 1 is checked only to read the market's minimum size and step.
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
        // While an issue is shown, the check runs again; once it passes, a new review starts
        // instead.
        if (quantityIssue != null) {
            checkQuantity()?.takeIf { it.issue != null }?.let(::showQuantityIssue) ?: run {
                scheduleReview()
            }
        }
    }

    /**
     * Submits only the order that was reviewed for exactly the current inputs.
     */
    private fun submitReviewedOrder() {
        if (!canTrade() || action?.isActive == true) return
        val owner = accountIdentity ?: return
        val prepared = review.current(System.currentTimeMillis()) ?: return
        // An edit after the review makes the inputs differ, so nothing is sent.
        if (prepared.input != input()) return
        // take must return the same instance that was checked; anything else, including null,
        // aborts the submission.
        review.take(System.currentTimeMillis())
            ?.takeIf { it === prepared }
            ?: return
        submitPreparedOrder(prepared, owner)
    }

    /**
     * An action may start only for the loaded, currently selected account, on a resumed idle page,
     * with no pending order and no pending receipt of the same owner.
     */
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
        // A second close dialog is not opened while one shows.
        if (closeDialog?.isShowing == true) return
        invalidateReview()
        // The dialog receives checks that are evaluated at the time of use, so a submission is
        // refused if the account or page changed while it was open.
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

    /**
     * Runs a management preparation as the single action: it locks the page, stops polling and
     * drops any review, then submits the prepared order if nothing changed meanwhile.
     */
    private fun prepareManagement(
        onReady: () -> Unit = {},
        onError: (String) -> Unit = {},
        canContinue: () -> Boolean = { true },
        prepare: suspend () -> PreparedNativeOrder,
    ): Job? {
        val owner = accountIdentity ?: return null
        // Refused, with null returned, when the owner cannot act, another action runs or the
        // caller's own condition fails.
        if (!canActFor(owner) || action?.isActive == true || !canContinue()) return null
        actionBusy = true
        polling?.cancel()
        invalidateReview()
        updateControls()
        val job = viewLifecycleOwner.lifecycleScope.launch {
            var prepared: PreparedNativeOrder? = null
            try {
                binding.actionStatus.text = getString(R.string.x_trade_checking_order)
                // A preparation taking longer than 45 000 ms throws TimeoutCancellationException.
                val order = withTimeout(45_000L) { prepare() }
                val preparedIdentity = AccountIdentity(order.userId, order.walletId, order.address)
                // The prepared order must belong to the account that is still selected
                check(owner.matches(preparedIdentity) && owner.isCurrentSelection()) {
                    getString(R.string.x_perps_trade_account_changed)
                }
                prepared = order
            } catch (e: TimeoutCancellationException) {
                binding.actionStatus.text = errorText(e)
                onError(errorText(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                binding.actionStatus.text = errorText(e)
                onError(errorText(e))
            } finally {
                // The action is released before submission so that submitPreparedOrder's own
                // guards see an idle page and can start it.
                actionBusy = false
                action = null
                updateControls()
                // Without a prepared order the poll loop resumes here; when the page was left,
                // onResume restarts it.
                if (prepared == null && foreground) startPolling()
            }
            val order = prepared
            // Account, page and caller conditions are checked again after the suspension; only
            // then is onReady called and the order submitted.
            if (order != null && canActFor(owner) && canContinue()) {
                onReady()
                submitPreparedOrder(order, owner)
            } else if (foreground) {
                startPolling()
            }
        }
        action = job
        return job
    }

    /**
     * Builds a dialog that adds or replaces a take-profit or stop-loss trigger for one position.
     */
    private fun openPositionProtection(position: PerpPosition) {
        val owner = accountIdentity ?: return
        if (!canActFor(owner) || protectionDialog?.isShowing == true) return

        val content = android.widget.LinearLayout(requireContext()).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(dp(20), dp(8), dp(20), 0)
        }
        // Item 0 is take profit and item 1 stop loss; the same order decides the "tp" or "sl" kind
        // below.
        val kindSpinner = android.widget.Spinner(requireContext()).apply {
            adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                listOf(
                    getString(R.string.x_trade_take_profit),
                    getString(R.string.x_trade_stop_loss),
                )
            )
        }
        val triggerLabel = smallText(
            getString(R.string.x_trade_trigger_label, snapshot?.collateralSymbol.orEmpty()),
            R.color.t4
        )
        // Decimal-only input limited to 32 characters.
        val triggerInput = EditText(requireContext()).apply {
            inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
            filters = arrayOf(InputFilter.LengthFilter(32))
            setSingleLine()
            setTextColor(color(R.color.t1))
            setBackgroundResource(R.drawable.bg_bg2_round_4)
            setHintTextColor(color(R.color.t4))
            setPadding(dp(12), 0, dp(12), 0)
            hint = "0.00"
            contentDescription = getString(R.string.x_trade_protection_label)
        }

        // Pre-fills the trigger field from an existing matching order whenever the kind changes.
        fun fill() = openPositionProtectionFill(kindSpinner, this, triggerInput, position)

        kindSpinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                fill()
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
        }
        content.addView(kindSpinner)
        content.addView(triggerLabel)
        content.addView(triggerInput, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT, dp(48)
        ))
        content.addView(smallText(
            getString(
                R.string.x_trade_protection_rule,
                position.size.stripTrailingZeros().toPlainString(),
                position.symbol
            ),
            R.color.t4
        ).apply {
            setPadding(0, dp(12), 0, dp(12))
        })

        // The positive button gets its listener in the show listener, so a click with invalid
        // input keeps the dialog open instead of closing it.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.x_trade_protection_title, position.symbol))
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.x_trade_save, null)
            .create()
        protectionDialog = dialog

        fun editable(enabled: Boolean) = openPositionProtectionEditable(triggerInput, kindSpinner, dialog, enabled)

        var job: Job? = null
        // Closing the dialog while a preparation runs cancels it and clears the status text; the
        // field is cleared only if it still refers to this dialog.
        dialog.setOnDismissListener {
            if (job?.isActive == true) {
                job?.cancel()
                if (viewBinding != null) binding.actionStatus.text = ""
            }
            if (protectionDialog === dialog) protectionDialog = null
        }
        dialog.setOnShowListener {
            dialog.window?.setBackgroundDrawable(ColorDrawable(color(R.color.bg1)))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val trigger = triggerInput.text.toString().trim()
                // Blank, unparsable, zero and negative triggers are rejected.
                if (trigger.toBigDecimalOrNull()?.signum() != 1) {
                    triggerInput.error = getString(R.string.x_trade_trigger_invalid)
                    return@setOnClickListener
                }
                val kind = if (kindSpinner.selectedItemPosition == 0) "tp" else "sl"
                // Inputs stay locked while the preparation runs.
                editable(false)
                job = prepareManagement(
                    {
                        // The job is cleared before dismissing, so the dismiss listener does not
                        // cancel the job that is about to submit the order.
                        job = null
                        dialog.dismiss()
                    },
                    ShowProtectionError(triggerInput, kindSpinner, dialog),
                    { dialog.isShowing }
                ) {
                    preparePositionProtection(position, kind, trigger)
                }
                // A refused start returns null, so the inputs are unlocked again.
                if (job == null) editable(true)
            }
        }
        dialog.show()
    }

    /**
     * Starts the submission as the single action; the same guards as canActFor run again because
     * callers may reach this after a suspension.
     */
    private fun submitPreparedOrder(prepared: PreparedNativeOrder, owner: AccountIdentity) {
        if (!canActFor(owner) || action?.isActive == true) return
        actionBusy = true
        invalidateReview()
        // Only a new order that is not reduce-only clears the size field.
        if (prepared.operation == PerpOperation.ORDER && !prepared.input.reduceOnly) {
            binding.sizeInput.text?.clear()
        }
        // Polling stays stopped until the submission finishes.
        polling?.cancel()
        updateControls()
        action = viewLifecycleOwner.lifecycleScope.launch {
            submitPreparedOrderRequest(owner, prepared)
        }
    }

    /**
     * Manually queries the state of the pending order, or of the last submission, for the
     * receipt's account.
     */
    private fun reconcileOrder() {
        val owner = receiptIdentity ?: return
        val cloid = pendingCloid ?: lastSubmission?.cloid ?: return
        if (!isPageResumed() || actionBusy || !owner.matches(accountIdentity) || !owner.isCurrentSelection()) {
            return
        }
        // The busy flag is set inside the job, so a concurrent click must pass the actionBusy
        // check above first.
        action = viewLifecycleOwner.lifecycleScope.launch {
            actionBusy = true
            polling?.cancel()
            binding.actionStatus.setText(R.string.x_perps_trade_querying)
            updateControls()
            try {
                showSubmission(trades.reconcile(cloid, owner.address, owner.walletId, owner.userId), owner)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                viewBinding?.let { binding ->
                    binding.actionStatus.text =
                        getString(R.string.x_perps_trade_query_failed, errorText(error))
                }
            } finally {
                // Always releases the page and, while in the foreground, restarts the poll loop
                // that this action stopped.
                actionBusy = false
                viewBinding?.let { binding ->
                    updateControls()
                    if (foreground) {
                        startPolling()
                    }
                }
            }
        }
    }

    /**
     * A result for an account that is no longer selected or loaded clears the receipt instead of
     * being shown.
     */
    internal fun showSubmission(result: PerpSubmission, owner: AccountIdentity) {
        if (!owner.isCurrentSelection() || !owner.matches(accountIdentity)) {
            clearReceipt()
            return
        }
        receiptIdentity = owner
        lastSubmission = result
        // Only a pending result with a non-blank cloid keeps the faster polling and the trading
        // block.
        pendingCloid = result.cloid.takeIf { result.pending && it.isNotBlank() }
        viewBinding?.let { binding ->
            binding.actionStatus.text = PerpDisplayText.receipt(requireContext(), result)
            updateControls()
        }
    }

    private fun showReceiptDetails() {
        val owner = receiptIdentity ?: return
        val result = lastSubmission ?: return
        if (!isPageResumed() || actionBusy || !owner.matches(accountIdentity) || !owner.isCurrentSelection()) {
            return
        }
        // Receipt text, then the request reference when a cloid exists, then the order reference
        // when an order id exists.
        val message = buildString {
            append(PerpDisplayText.receipt(requireContext(), result))
            if (result.cloid.isNotBlank()) {
                append("\n\n")
                append(getString(R.string.x_trade_request_reference, result.cloid))
            }
            result.orderId?.let { append("\n").append(getString(R.string.x_trade_order_reference, it.toString())) }
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.x_perps_trade_receipt)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun clearReceipt() {
        receiptIdentity = null
        lastSubmission = null
        pendingCloid = null
        viewBinding?.actionStatus?.text = ""
    }

    /**
     * A login or wallet change drops the receipt and all account state, and stops the account
     * stream.
     */
    private fun discardReceiptFromAnotherSelection() {
        if (receiptIdentity?.isCurrentSelection() == false) {
            clearReceipt()
        }
        if (accountIdentity?.isCurrentSelection() == false) {
            observeAccount(null)
            leverageEdited = false
            accountIdentity = null
            snapshot = null
        }
    }

    // A snapshot only allows trading while it is younger than 45 seconds.
    internal fun canTrade(): Boolean =
        snapshot != null &&
            accountIdentity != null &&
            isPageResumed() &&
            !actionBusy &&
            accountIdentity?.isCurrentSelection() == true &&
            pendingCloid == null &&
            !(receiptIdentity?.matches(accountIdentity) == true && lastSubmission?.pending == true) &&
            snapshot?.symbol == selectedSymbol &&
            snapshot?.blockReason == null &&
            SystemClock.elapsedRealtime() - snapshotLoadedAt < 45_000L

    /**
     * Both the fragment's view and its activity must be RESUMED, in addition to foreground being
     * true and a view existing.
     */
    internal fun isPageResumed(): Boolean =
        foreground &&
            isAdded &&
            viewBinding != null &&
            viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED &&
            activity?.lifecycle?.currentState == Lifecycle.State.RESUMED

    /**
     * Recomputes every control's state and the main button label from the current fields; it is
     * called after any change to them.
     */
    fun updateControls() {
        if (viewBinding == null) return
        val resumed = isPageResumed()
        val enabled = resumed && !actionBusy
        val loggedOut = AppUtil.loginUser == null
        // When logged out the button is enabled whenever the page is idle, so it can open the
        // login route; otherwise it needs a tradable state and either a valid review or a
        // retryable failure.
        binding.previewOrder.isEnabled =
            if (loggedOut) enabled else canTrade() && (review.current(System.currentTimeMillis()) != null || reviewFailure == PerpReviewFailure.RETRYABLE)
        val amountEmpty = binding.sizeInput.text.isNullOrBlank()
        // Reasons are checked in order; for example, an empty size with a running review shows the
        // no-quantity label, because amountEmpty comes before reviewLoading.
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
        // Leverage can only be changed once the account's current leverage is known.
        binding.leverageSelector.isEnabled = enabled && snapshot?.currentLeverage != null
        val current = snapshot
        // The percent chips need a matching, unblocked snapshot with a maximum fee rate, because
        // percentageMaximum needs that rate.
        binding.sizePercent.isEnabled =
            enabled && current != null && current.symbol == selectedSymbol && current.maximumFeeRate != null && current.blockReason == null
        // Text fields depend only on the page being resumed, so they stay editable during an
        // action.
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
        // The query button shows when there is a cloid to query for the loaded account; the
        // details button shows when a receipt exists for it.
        binding.queryOrder.isVisible =
            sameAccountReceipt && (pendingCloid != null || lastSubmission?.cloid?.isNotBlank() == true)
        binding.receiptDetails.isVisible = sameAccountReceipt && lastSubmission != null
        binding.queryOrder.isEnabled = enabled
        binding.receiptDetails.isEnabled = enabled
    }

    private fun renderSide() {
        val current = snapshot
        // The available amount follows the side; when the side's value is missing, the earlier
        // text stays.
        current?.availableBySide?.getOrNull(if (isBuy) 0 else 1)?.let {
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
        // The main button label and state depend on the side.
        updateControls()
    }

    private fun renderMarket() {
        // Catalog entry for the selected coin, used for prices until a matching snapshot exists.
        val market = catalog?.markets?.firstOrNull { it.symbol == selectedSymbol }
        binding.pairSymbol.text = selectedSymbol.ifBlank { getString(R.string.x_perps_trade_symbol) }
        binding.marketSource.text = when {
            catalog?.isComplete == false -> getString(R.string.x_perps_trade_partial_catalog)
            !market?.dexName.isNullOrBlank() -> getString(
                R.string.x_perps_trade_provider
            )
            else -> getString(R.string.x_perps_trade_provider)
        }
        // The logo is reloaded only when its content description differs from the selected symbol.
        if (binding.assetLogo.contentDescription != selectedSymbol) {
            MarketIcon.load(
                binding.assetLogo,
                MarketIcon.perpetualUrl(selectedSymbol),
                selectedSymbol,
            )
        }
        val currentSnapshot = snapshot?.takeIf { it.symbol == selectedSymbol }
        // Mark price prefers the snapshot, then the catalog price when the catalog marks a quote
        // as available; otherwise a not-loaded text.
        binding.markPrice.text =
            (currentSnapshot?.markPrice ?: if (market?.quoteAvailable == true) market.markPrice?.toPlainString() else null)
                ?.let(::formatPrice)
                ?: getString(R.string.x_perps_trade_not_loaded)
        // With a matching snapshot its values are used even when null, so catalog values never mix
        // with snapshot values.
        val change = if (currentSnapshot != null) currentSnapshot.change24hPercent
            else if (market?.quoteAvailable == true) market.change24hPercent else null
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
        // The collateral symbol of a matching snapshot labels the quote, book and limit price
        // fields; without one the plain labels are shown.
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
        // The tag holds the last rows drawn; an equal list, compared with equals, skips redrawing.
        if (container.tag == rows) return
        container.tag = rows
        // The first child is reused when it is a book view; otherwise the container is emptied and
        // a new 125 dp view is added.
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
                // Switching to limit makes the order-type listener show the price field; the
                // cursor is moved to the end of the inserted price.
                binding.orderTypeSpinner.setSelection(0)
                binding.limitPriceInput.setText(price)
                binding.limitPriceInput.setSelection(binding.limitPriceInput.length())
                scheduleReview()
            }
        }
        view.show(rows)
    }

    /**
     * Redraws the tabs and the position or order list for the chosen scope.
     */
    private fun renderAccountRows() {
        if (viewBinding == null) return
        binding.positionsTab.setTextColor(color(if (showingPositions) R.color.t1 else R.color.t4))
        binding.ordersTab.setTextColor(color(if (showingPositions) R.color.t4 else R.color.t1))
        binding.positionsTab.isSelected = showingPositions
        binding.ordersTab.isSelected = !showingPositions
        binding.positionScope.text = getString(if (currentPairOnly) R.string.x_pair_scope_current else R.string.x_pair_scope_all) + " ▾"
        val current = snapshot?.takeIf { it.symbol == selectedSymbol }
        val positions = current?.positions.orEmpty().filter { !currentPairOnly || it.symbol == selectedSymbol }
        // Orders stay null when the snapshot has none, which the tab and the empty text read as
        // still loading.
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
        // Everything the list depends on, including login user and wallet, so an account change
        // always rebuilds it.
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
        // This covers the early returns below too, so an unchanged state is not redrawn.
        binding.accountRows.tag = content
        // Existing position cards are rebound in place instead of being recreated
        val reusePositions = showingPositions && positions.isNotEmpty() &&
            binding.accountRows.childCount == positions.size &&
            positions.indices.all { binding.accountRows.getChildAt(it) is PerpPositionCard }
        if (reusePositions) {
            positions.forEachIndexed { index, position ->
                val card = binding.accountRows.getChildAt(index) as PerpPositionCard
                card.bind(position, current!!.collateralSymbol.orEmpty(), current.openOrders)
            }
            return
        }
        binding.balanceRows.removeAllViews()
        binding.accountRows.removeAllViews()
        binding.accountAddress.visibility = View.GONE
        binding.balanceRows.visibility = View.GONE
        // Logged-out users see only a login hint.
        if (AppUtil.getLoginUser() == null) {
            binding.accountRows.addView(smallText(getString(R.string.x_perps_trade_login), R.color.t4))
            return
        }
        // Orders are drawn for the orders tab; an empty or unloaded list falls through to the
        // empty text.
        if (!showingPositions && orders != null && orders.isNotEmpty()) {
            orders.forEach { order -> renderOpenOrder(order, current!!.collateralSymbol.orEmpty()) }
            return
        }
        if (showingPositions && positions.isNotEmpty()) {
            positions.forEach { position ->
                binding.accountRows.addView(PerpPositionCard(
                    context = requireContext(),
                    position = position,
                    unit = current!!.collateralSymbol.orEmpty(),
                    orders = current.openOrders,
                    font = binding.marketSource.typeface,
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
        // Without a snapshot, or with orders not loaded on the orders tab, loading text is shown;
        // otherwise the empty text matches the tab and scope.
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

    private fun renderOpenOrderNumber(value: BigDecimal): String =
        value.stripTrailingZeros().toPlainString()

    /**
     * Adds one order row and a divider line to the account rows.
     */
    private fun renderOpenOrder(order: PerpOpenOrder, collateral: String) {
        val typeText = when (order.kind) {
            PerpOpenOrder.Kind.LIMIT -> getString(R.string.x_perps_trade_limit)
            PerpOpenOrder.Kind.TAKE_PROFIT -> getString(R.string.x_exchange_tp_order)
            PerpOpenOrder.Kind.STOP_LOSS -> getString(R.string.x_exchange_sl_order)
            PerpOpenOrder.Kind.TRIGGER -> getString(R.string.x_exchange_trigger_order)
        }
        // Reduce-only orders are labelled as a close instead of long or short.
        var direction = getString(if (order.isBuy) R.string.x_perps_trade_long_short_label else R.string.x_perps_trade_short_short_label)
        if (order.reduceOnly) {
            direction = getString(R.string.x_position_close)
        }
        // A trigger order shows its trigger price; other orders show the limit price.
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
            // The detail dialog adds the limit price and order id to the row text.
            setOnClickListener {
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
            priceRow.addView(smallText("${getString(R.string.x_perps_trade_size)} (${order.symbol})\n${renderOpenOrderNumber(order.size)}", R.color.t4).apply { gravity = Gravity.END }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(priceRow)
            addView(smallText(getString(R.string.x_trade_cancel), R.color.t1).apply {
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_bg2_round_4)
                isClickable = true
                isFocusable = true
                contentDescription = getString(R.string.x_trade_cancel_description, order.symbol, order.orderId.toString())
                // The cancel runs as a management action, so it has the same account checks and
                // busy lock as other actions.
                setOnClickListener {
                    prepareManagement {
                        renderOpenOrderCancelAction(order = order)
                    }
                }
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(40)
            ).apply { topMargin = dp(8) })
            binding.accountRows.addView(this)
            binding.accountRows.addView(View(requireContext()).apply {
                setBackgroundColor(color(R.color.bg2))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)))
        }
    }

    /** Live positions of the base dex replace the snapshot's between full reads; a HIP-3 market keeps its own. */
    internal fun render(account: HyperliquidNativeTradingService.Account) {
        // The base dex's live positions replace the snapshot's positions only for the selected
        // symbol; other snapshot fields stay as loaded.
        val current = snapshot?.takeIf { it.symbol == selectedSymbol && !it.symbol.contains(':') } ?: return
        snapshot = current.copy(positions = account.positions)
        renderAccountRows()
    }

    /**
     * Rounds down to cents; for example, 1234.5678 becomes "$1234.56".
     */
    private fun BigDecimal.formatUsd() = "$" + setScale(2, RoundingMode.DOWN).toPlainString()

    private fun showAccountDetails() {
        val current = this.snapshot ?: return
        val identity = this.accountIdentity ?: return
        // Details are shown only for the currently selected account on a resumed page.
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

    /**
     * Fills the size field with the given percent of the largest size the account can open on this
     * side.
     */
    internal fun fillPercentage(percent: Int) {
        if (!isPageResumed() || actionBusy) return
        val current = snapshot?.takeIf { it.symbol == selectedSymbol } ?: return
        // updatedAt is treated as epoch milliseconds, as it is when shown with Date; a snapshot
        // older than 30 000 ms triggers a reload instead of a fill.
        if (System.currentTimeMillis() - current.updatedAt > 30_000L) {
            binding.actionStatus.setText(R.string.x_available_updating)
            startPolling()
            return
        }
        val maximum = percentageMaximum()
        // With no maximum, a limit order without a positive price is the likely missing piece, so
        // the price field is flagged.
        if (maximum == null) {
            if (!isMarket()) {
                val price = binding.limitPriceInput.text?.toString()?.toBigDecimalOrNull()
                if (price?.signum() != 1) binding.limitPriceInput.error = getString(R.string.x_perps_trade_price_hint)
            }
            return
        }
        val amount = TradeAmountMath.portion(maximum, percent, current.sizeDecimals)
        // The flag is set around setText so the size watcher does not move the chip; afterwards
        // the tapped chip is selected directly.
        percentageFill = true
        binding.sizeInput.setText(amount.toPlainString())
        binding.sizeInput.setSelection(binding.sizeInput.length())
        percentageFill = false
        binding.sizePercent.select(percent)
    }

    /**
     * Largest order size for the current side, or null when balance, fee rate, best price, limit
     * price or a matching current account is missing.
     */
    private fun percentageMaximum(): BigDecimal? {
        val current = snapshot?.takeIf { it.symbol == selectedSymbol }
            ?.takeIf { accountIdentity?.isCurrentSelection() == true }
            ?: return null
        val sideIndex = if (isBuy) 0 else 1
        val available = current.availableBySide.getOrNull(sideIndex) ?: return null
        val feeRate = current.maximumFeeRate ?: return null
        // Buys use the best ask and sells the best bid of the snapshot's book.
        val marketPrice = if (isBuy) current.asks.firstOrNull()?.price else current.bids.firstOrNull()?.price
        val matchPrice = marketPrice?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return null
        // A market order uses the market-order price derived from the best price, while a limit
        // order uses the typed price.
        val referencePrice = if (isMarket()) {
            HyperliquidOrderCodec.marketLimitPrice(
                current.sizeDecimals, matchPrice, isBuy,
            )
        } else {
            binding.limitPriceInput.text?.toString()?.toBigDecimalOrNull()
                ?.takeIf { it.signum() > 0 } ?: return null
        }
        // The snapshot's precomputed maximum is trusted only at the account's current leverage;
        // after a leverage edit it is passed as null.
        val calculatedMaximum = current.maximumSizeBySide.getOrNull(sideIndex)
            .takeIf { current.currentLeverage == chosenLeverage }
        return TradeAmountMath.perpMaximum(
            available, referencePrice, chosenLeverage, feeRate, calculatedMaximum, current.sizeDecimals,
        )
    }

    /**
     * Selects the chip that matches the typed size relative to the current maximum.
     */
    private fun syncPercentage() {
        val maximum = percentageMaximum()
        val amount = binding.sizeInput.text?.toString()?.toBigDecimalOrNull()
        binding.sizePercent.select(TradeAmountMath.percent(amount, maximum))
    }

    internal fun renderLeverage() {
        // Shows "—×" until either the account's leverage is known or the user has chosen one.
        binding.leverageSelector.text = if (leverageEdited || snapshot?.currentLeverage != null)
            "${chosenLeverage}×  ▾" else "—×  ▾"
    }

    /**
     * Builds the leverage sheet, where the text field, the slider and the preset chips all edit
     * one value that Apply validates.
     */
    private fun showLeveragePicker() {
        if (!isPageResumed() || actionBusy) return
        val maximum = marketMaxLeverage
        val dialog = BottomSheetDialog(requireContext())
        leverageDialog = dialog
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(24), dp(20), dp(24))
            setBackgroundColor(color(R.color.bg1))
        }
        root.addView(smallText(getString(R.string.x_perps_leverage_title), R.color.t1).apply { textSize = 20f })
        root.addView(smallText(getString(R.string.x_perps_leverage_range, selectedSymbol, maximum), R.color.t4).apply {
            setPadding(0, dp(12), 0, dp(16))
        })
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setSingleLine()
            gravity = Gravity.CENTER
            setTextColor(color(R.color.t1))
            textSize = 32f
            setText(chosenLeverage.toString())
            contentDescription = getString(R.string.x_perps_trade_leverage)
        }
        val slider = SeekBar(requireContext()).apply {
            // The slider runs from 0 to maximum − 1 and maps to 1× to maximum×; for example, with
            // a maximum of 20, progress 4 means 5×.
            max = maximum - 1
            progress = chosenLeverage - 1
            minimumHeight = dp(48)
        }
        // Set while the typed value moves the slider, so the slider does not write back into the input.
        val updatingSlider = Ref.BooleanRef()
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
                if (fromUser && !updatingSlider.element) input.setText((value + 1).toString())
            }

            override fun onStartTrackingTouch(bar: SeekBar?) = Unit
            override fun onStopTrackingTouch(bar: SeekBar?) = Unit
        })
        input.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString()?.toIntOrNull() ?: return
                // Only values in range move the slider; out-of-range or partial text is left for
                // Apply to reject.
                if (value in 1..maximum && value - 1 != slider.progress) {
                    updatingSlider.element = true
                    slider.progress = value - 1
                    updatingSlider.element = false
                }
            }

            override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        root.addView(input, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(64)))
        root.addView(slider, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))
        val presets = LinearLayout(requireContext())
        // Presets at or below the maximum, plus the maximum itself, without duplicates; for
        // example, a maximum of 40 gives 1, 3, 5, 10, 20 and 40, and a maximum of 1 gives only 1.
        val values = (listOf(1, 3, 5, 10, 20, 50, 100).filter { it <= maximum } + maximum)
            .distinct().take(8)
        values.forEach { value ->
            presets.addView(smallText("${value}×", R.color.t1).apply {
                gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                setBackgroundResource(R.drawable.bg_bg2_round_4)
                setOnClickListener { input.setText(value.toString()) }
            }, LinearLayout.LayoutParams(0, dp(40), 1f).apply { setMargins(dp(2), 0, dp(2), 0) })
        }
        root.addView(presets)
        root.addView(smallText(getString(R.string.x_perps_compact_leverage_hint), R.color.t4).apply {
            setPadding(0, dp(12), 0, dp(12))
        })
        val apply = Button(requireContext()).apply {
            text = getString(R.string.x_perps_leverage_apply)
            isAllCaps = false
            setOnClickListener {
                val value = input.text.toString().toIntOrNull()
                // Non-numeric or out-of-range values show the allowed range, for example "1–20",
                // and keep the sheet open.
                if (value == null || value !in 1..maximum) {
                    input.error = "1–$maximum"
                    return@setOnClickListener
                }
                // Marked as edited so the next snapshot does not overwrite the choice, then
                // re-reviewed because leverage is part of the order input.
                chosenLeverage = value
                leverageEdited = true
                renderLeverage()
                scheduleReview()
                dialog.dismiss()
            }
        }
        root.addView(apply, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)))
        dialog.setContentView(root)
        dialog.show()
    }

    /**
     * Small text view in the market font, used for every label built in code.
     */
    private fun smallText(value: String, textColor: Int) = TextView(requireContext()).apply {
        text = value
        textSize = 11.5f
        typeface = binding.marketSource.typeface
        setTextColor(color(textColor))
    }

    internal fun color(id: Int) =
        ContextCompat.getColor(requireContext(), id)

    /**
     * Converts dp to pixels, truncating; for example, at density 2.625, dp(20) is 52.5 and becomes
     * 52.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun isMarket() = binding.orderTypeSpinner.selectedItemPosition == 1
    /**
     * Removes trailing zeros, so "1.2300" shows "1.23"; a value that does not parse is shown
     * unchanged.
     */
    private fun formatPrice(value: String) = value.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString().orEmpty().ifBlank { value }

    /**
     * Accepts 1 to 32 characters of plain digits with an optional fraction, greater than zero, in
     * normalised form; for example, " 0.50 " gives "0.5" and ".5" gives "0.5", while "0", "-1" and
     * "1e3" give null.
     */
    private fun positiveDecimal(raw: String): String? {
        val value = raw.trim()
        if (value.length !in 1..32 || !DECIMAL.matches(value)) return null
        return value.toBigDecimalOrNull()
            ?.takeIf { it > BigDecimal.ZERO }
            ?.stripTrailingZeros()
            ?.toPlainString()
    }

    internal fun errorText(error: Exception) = PerpDisplayText.error(requireContext(), error.message)

    /**
     * The tag stores the current values, so an identical list is not re-bound; selected and
     * dropdown items use the same small text view.
     */
    private fun configureSpinner(spinner: Spinner, values: List<String>) {
        if (spinner.tag == values) return
        spinner.tag = values
        val context = requireContext()
        spinner.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, values) {
            private fun bind(position: Int, recycled: View?, parent: ViewGroup): View {
                val view = recycled as? TextView ?: smallText("", R.color.t2).apply {
                    setSingleLine()
                    if (parent is Spinner) gravity = Gravity.CENTER
                }
                view.text = values[position]
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = bind(position, convertView, parent)
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = bind(position, convertView, parent)
        }
    }

    /**
     * Identifies the login user, wallet and address that a snapshot, stream, receipt or action
     * belongs to.
     */
    internal data class AccountIdentity(val userId: String, val walletId: String, val address: String) {
        /**
         * The address is lowercased for comparison; for example, "u1", "w1" and "0xAbC" give the
         * key "u1/w1/0xabc", which matches "0xabc".
         */
        val key = "$userId/$walletId/${address.lowercase(Locale.ROOT)}"

        val complete get() = userId.isNotBlank() && walletId.isNotBlank() && address.isNotBlank()

        /**
         * A null identity never matches.
         */
        fun matches(other: AccountIdentity?) = other != null && key == other.key

        /**
         * True only while the same user is logged in and the same wallet is current in storage;
         * used to drop state after an account switch.
         */
        fun isCurrentSelection(): Boolean {
            val login = AppUtil.getLoginUser() ?: return false
            return login.uid == userId && STManager.getInstance().user.getCurrentWallet() == walletId
        }
    }

    companion object {
        const val ARG_SYMBOL = "symbol"
        private const val STATE_SYMBOL = "perps.symbol"
        private const val STATE_BUY = "perps.buy"
        private const val STATE_CHART = "perps.chart"
        private const val STATE_USER = "perps.user"
        private const val STATE_WALLET = "perps.wallet"
        private const val STATE_ADDRESS = "perps.address"
        private const val STATE_CLOID = "perps.cloid"
        private const val STATE_SUMMARY = "perps.summary"
        private const val STATE_ORDER_ID = "perps.orderId"
        private const val STATE_PENDING = "perps.pending"
        private const val REFRESH_INTERVAL_MS = 30_000L
        private const val MAX_SNAPSHOT_AGE_MS = 45_000L
        private const val DEFAULT_SYMBOL = "BTC"
        /** How often the account stream re-reads the account, as fast as the poll of a pending order. */
        private const val POLL_MS = 3_000L
        /**
         * Unsigned decimals with an optional fraction or a leading dot, with no sign or exponent.
         */
        private val DECIMAL = Regex("(?:\\d+(?:\\.\\d*)?|\\.\\d+)")

        /**
         * An empty symbol is stored as is, and onCreate turns it into DEFAULT_SYMBOL.
         */
        // Shows the trigger price of the single matching reduce-only order, if there is exactly one
        internal fun openPositionProtectionFill(kindSpinner: Spinner, fragment: PerpetualTradeFragment, triggerInput: EditText, position: PerpPosition) {
            // Spinner item 0 is take profit, item 1 stop loss.
            val kind = if (kindSpinner.selectedItemPosition == 0) {
                PerpOpenOrder.Kind.TAKE_PROFIT
            } else {
                PerpOpenOrder.Kind.STOP_LOSS
            }
            // A matching order is reduce-only, for the same symbol and kind, on the side opposite
            // the position; none, or more than one, leaves the field empty.
            val existing = fragment.snapshot?.openOrders?.singleOrNull {
                it.symbol == position.symbol && it.kind == kind && it.reduceOnly && it.isBuy != position.isLong
            }
            triggerInput.setText(existing?.triggerPrice?.stripTrailingZeros()?.toPlainString().orEmpty())
        }

        /**
         * Locks or unlocks the protection dialog's inputs and save button together.
         */
        internal fun openPositionProtectionEditable(triggerInput: EditText, kindSpinner: Spinner, dialog: AlertDialog, enabled: Boolean) {
            triggerInput.isEnabled = enabled
            kindSpinner.isEnabled = enabled
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
        }

        /**
         * An empty symbol makes onCreate fall back to DEFAULT_SYMBOL.
         */
        fun newInstance(symbol: String = ""): PerpetualTradeFragment {
            return PerpetualTradeFragment().apply {
                arguments = Bundle().apply { putString(ARG_SYMBOL, symbol) }
            }
        }
    }
}

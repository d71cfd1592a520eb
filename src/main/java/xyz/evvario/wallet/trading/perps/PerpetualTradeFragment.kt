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

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {

    @Inject
    lateinit var trades: HyperliquidNativeTradingService

    internal var viewBinding: FragmentPerpetualTradeBinding? = null
    private var catalog: PerpetualCatalog? = null
    internal var publicMarket: PerpMarketStream.State? = null
    internal var snapshot: PerpTradingSnapshot? = null
    private var quantityIssue: PerpOrderMinimum.Check? = null
    private var protectionDialog: AlertDialog? = null
    /**
     * Throws when read before onCreateView or after the view binding is cleared.
     */
    internal val binding get() = requireNotNull(viewBinding)
    private var isBuy = true
    private var showingPositions = true
    private var currentPairOnly = true
    private var percentageFill = false
    /**
     * Both leverage values start at 1x until a market reports its maximum.
     */
    internal var marketMaxLeverage = 1
    internal var chosenLeverage = 1
    private var leverageEdited = false
    private var marketDialog: BottomSheetDialog? = null
    private var leverageDialog: BottomSheetDialog? = null
    private var closeDialog: PerpPositionCloseDialog? = null
    private var lastSubmission: PerpSubmission? = null
    private var receiptIdentity: AccountIdentity? = null
    internal val review = TradeReview<PreparedNativeOrder>()
    private var pendingCloid: String? = null
    internal var accountIdentity: AccountIdentity? = null
    private var accountStream: Job? = null
    private var action: Job? = null
    internal var actionBusy = false
    private var catalogJob: Job? = null
    private var chartExpanded = false
    private var chartView: PerpetualMarketChartView? = null
    internal var foreground = false
    private var marketStream: Job? = null
    private var polling: Job? = null
    internal var receiptRefresh = false
    internal var reviewExpiry: Job? = null
    internal var reviewFailure: PerpReviewFailure? = null
    private var reviewJob: Job? = null
    internal var reviewLoading = false
    private var snapshotLoadedAt = 0L
    private var streamOwner: AccountIdentity? = null
    // Conflated so that repeated refresh requests collapse into one pending signal.
    internal val accountRefresh = Channel<Unit>(Channel.CONFLATED)
    /**
     * -1 means no spinner position has been applied to this view yet.
     */
    private var observedOrderType = -1
    internal var selectedSymbol = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the argument, and a blank result from either falls back to
        // DEFAULT_SYMBOL, so newInstance() with no symbol opens "BTC".
        selectedSymbol = (savedInstanceState?.getString(STATE_SYMBOL)
            ?: arguments?.getString(ARG_SYMBOL).orEmpty())
            .ifBlank { DEFAULT_SYMBOL }
        isBuy = savedInstanceState?.getBoolean(STATE_BUY) ?: true
        chartExpanded = savedInstanceState?.getBoolean(STATE_CHART) ?: false
        val savedCloid = savedInstanceState?.getString(STATE_CLOID)
        // The last submission is only restored when the account that placed it is fully known.
        if (savedInstanceState != null && savedCloid.isNullOrBlank().not()) {
            val user = savedInstanceState.getString(STATE_USER).orEmpty()
            val wallet = savedInstanceState.getString(STATE_WALLET).orEmpty()
            val address = savedInstanceState.getString(STATE_ADDRESS).orEmpty()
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
        binding.orderSummary.setOnClickListener {
            val message = binding.orderSummary.text
            // A blank summary opens no dialog.
            if (message.isNotBlank()) {
                android.app.AlertDialog.Builder(requireContext())
                    .setMessage(binding.orderSummary.text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        binding.accountDetails.setOnClickListener { showAccountDetails() }
        binding.orderSummary.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                // INVISIBLE rather than GONE keeps the summary's space in the layout when the text
                // is blank.
                binding.orderSummary.visibility = if (text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.chartContainer.visibility = if (chartExpanded) View.VISIBLE else View.GONE
        binding.chartToggle.setText(
            if (chartExpanded) R.string.x_perps_trade_chart_hide else R.string.x_perps_trade_chart
        )
        binding.chartToggle.setOnClickListener {
            // Ignored while the page isn't resumed or an action is running, so the chart can't
            // change during a submission.
            if (!isPageResumed() || actionBusy) return@setOnClickListener
            chartExpanded = !chartExpanded
            binding.chartContainer.visibility = if (chartExpanded) View.VISIBLE else View.GONE
            binding.chartToggle.setText(
                if (chartExpanded) R.string.x_perps_trade_chart_hide
                else R.string.x_perps_trade_chart
            )
            if (chartExpanded) {
                // The chart view is created on first expand and reused afterwards; collapsing only
                // stops it and keeps the view attached.
                ensureChart().load(viewLifecycleOwner, selectedSymbol)
            } else {
                chartView?.stop()
            }
        }
        // Reset on every new view so the first spinner callback after recreation is never skipped;
        // a real position is never -1.
        observedOrderType = -1
        configureSpinner(
            binding.orderTypeSpinner,
            listOf("${getString(R.string.x_perps_trade_limit)}  ▾", "${getString(R.string.x_perps_trade_market)}  ▾")
        )
        // Positions follow the list above: 0 is limit, 1 is market, so a new view starts on
        // market.
        binding.orderTypeSpinner.setSelection(1)
        binding.leverageSelector.setOnClickListener { showLeveragePicker() }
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
        binding.orderTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner can report the same position again, for example after setSelection;
                // only an actual change re-renders and re-reviews.
                if (position == observedOrderType) return
                observedOrderType = position
                binding.limitPriceGroup.visibility = if (isMarket()) View.GONE else View.VISIBLE
                binding.limitPriceInput.error = null
                scheduleReview()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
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
        binding.sizeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                // While percentageFill is set, text written into the field does not re-derive the
                // percentage control, so the two inputs don't drive each other in a loop.
                if (!percentageFill) syncPercentage()
                binding.sizeInput.error = null
                scheduleReview()
            }
        })
        binding.sizePercent.setOnPercent { percent -> applySizePercent(percent) }
        binding.limitPriceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                binding.limitPriceInput.error = null
                scheduleReview()
            }
        })
        binding.orderDetails.setOnClickListener {
            // Nothing opens when the review has no order for the current time.
            val order = review.current(System.currentTimeMillis()) ?: return@setOnClickListener
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.x_trade_details)
                .setMessage(PerpDisplayText.order(requireContext(), order))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        binding.actionStatus.apply {
            // Same rule for the status line: empty text hides it but keeps its space.
            doAfterTextChanged { text -> isInvisible = text.isNullOrEmpty() }
        }
        binding.pairSelector.setOnClickListener {
            if (!isPageResumed() || actionBusy) return@setOnClickListener
            marketDialog = PerpetualMarketPicker.show(this, selectedSymbol) { symbol ->
                selectedSymbol = symbol
                renderMarket()
                scheduleReview()
            }
        }
        binding.refreshAccount.setOnClickListener {
            // Refresh is blocked only by a running action, not by the resumed check the other
            // buttons use.
            if (actionBusy) return@setOnClickListener
            startPolling()
            startCatalogLoad()
            if (chartExpanded) {
                chartView?.refresh()
            }
        }
        binding.officialAccount.setOnClickListener {
            if (!isPageResumed() || actionBusy) return@setOnClickListener
            if (AppUtil.getLoginUser() == null) {
                RouteUtil.navgation("/app/login")
            } else {
                startActivity(Intent(requireContext(), PerpetualFundingActivity::class.java))
            }
        }
        binding.previewOrder.setOnClickListener { view ->
            if (AppUtil.getLoginUser() == null && isPageResumed() && !actionBusy) {
                RouteUtil.navgation("/app/login")
                return@setOnClickListener
            }
            // After a retryable review failure the button re-runs the review instead of
            // submitting.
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
        renderMarket()
        renderSide()
        renderAccountRows()
        updateControls()
    }

    /**
     * Returns the existing chart if there is one, so the container never holds two chart views.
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
        /**
         * 15 s longer than REFRESH_INTERVAL_MS.
         */
        private const val MAX_SNAPSHOT_AGE_MS = 45_000L
        private const val DEFAULT_SYMBOL = "BTC"
        /**
         * Accepts plain non-negative decimals such as "12", "12.", "12.5" and ".5". It rejects "",
         * ".", "-1", "1e3" and "1,5".
         */
        private val DECIMAL = Regex("(?:\\d+(?:\\.\\d*)?|\\.\\d+)")

        /**
         * An empty symbol is stored as is, and onCreate turns it into DEFAULT_SYMBOL.
         */
        fun newInstance(symbol: String = ""): PerpetualTradeFragment {
            return PerpetualTradeFragment().apply {
                arguments = Bundle().apply { putString(ARG_SYMBOL, symbol) }
            }
        }
    }
}

/*
 * Runs a trading screen that buys or sells a catalog stock token against a payment asset, from
 * amount entry through quote, submission and receipt tracking. Typing an amount goes through
 * scheduleQuote, which debounces into requestQuote; that fetches a preview from trades and shows
 * its summary. The confirm button runs submitReviewedOrder, which hands the reviewed preview to
 * buyClick and StockBuySubmitter, then followSubmission polls the transaction result. Balances
 * come from loadHoldings on the IO dispatcher into caches keyed by holdingsIdentity, and live
 * prices come from the market stream in startMarkets. The submitting flag and review.revision are
 * the shared state that every asynchronous result is checked against before it touches the views.
 */
package xyz.evvario.wallet.trading.stocks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentXStockBuyBinding
import xyz.evvario.wallet.markets.XStock
import xyz.evvario.wallet.markets.XStockCatalog
import xyz.evvario.wallet.markets.XStockQuote
import xyz.evvario.wallet.markets.XStockQuotes
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.TradeAmountMath
import xyz.evvario.wallet.trading.TradeReview
import xyz.evvario.wallet.trading.updateMarketColor
import xyz.evvario.wallet.trading.updateMarketText
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.SolanaDappTransaction

/**
 * Hilt generates the base class that injects the services below. The layout id passed to the
 * superclass constructor means the view already exists when onViewCreated binds it.
 */
@AndroidEntryPoint
class XStockBuyFragment :
    Hilt_XStockBuyFragment(R.layout.fragment_x_stock_buy) {

    /**
     * Assigned in onViewCreated. Methods that coroutines or lifecycle callbacks can reach after
     * the view is gone check isInitialized or view before using it.
     */
    internal lateinit var binding: FragmentXStockBuyBinding

    /**
     * Supplies quote previews and reads transaction results, both for the latest result of a stock
     * and for a result by transaction id.
     */
    @Inject lateinit var trades: JupiterStockTradeService

    @Inject lateinit var wallets: WalletService

    /**
     * The single coroutine for either the current quote or the current submission, so starting one
     * cancels the other. invalidate, submitReviewedOrder and onPause cancel it.
     */
    private var work: Job? = null
    /**
     * True while a quote request is in flight. loadHoldings checks it so that it does not start a
     * second quote on top of a running one.
     */
    internal var quoting = false
    /**
     * Set only by submitReviewedOrder and cleared in its finally block. While it is true, almost
     * every input handler returns early and invalidate does nothing.
     */
    internal var submitting = false
    /**
     * The last shown receipt. It is only displayed or polled while resultIdentity equals the
     * current receiptIdentity, so switching user, wallet or stock hides it.
     */
    private var lastResult: StockBuyResult? = null
    private var resultIdentity: String? = null
    private var receiptJob: Job? = null
    private var marketJob: Job? = null
    private var holdingsJob: Job? = null
    /**
     * Token decimals per mint. A concurrent map is used because the fragment itself is handed to
     * the snapshot loader, which runs on the IO dispatcher.
     */
    internal val unitsCache = ConcurrentHashMap<String, StockTokenUnits>()
    internal var stock: XStock? = null
    /**
     * Reset to USDC whenever the sell side is chosen. Selling always receives this asset.
     */
    internal var payment = StockPaymentAsset.USDC
    internal var side = StockSide.BUY
    /**
     * Keyed by mint. renderTickers replaces the whole map, while renderStream merges in one entry
     * at a time.
     */
    internal var quotes: Map<String, XStockQuote> = emptyMap()
    /**
     * The latest quote for the exact amount on screen. Null means there is no reviewed order yet.
     */
    internal var preview: StockBuyPreview? = null
    /**
     * Written by updateSelected and saved in onSaveInstanceState, so a recreated view reopens on
     * the same stock.
     */
    private var selectedMint: String? = null
    /**
     * The receipt identity last seen by updateSelected. When it changes, the old receipt is
     * dropped and polling restarts.
     */
    private var observedReceiptIdentity: String? = null
    /**
     * The three balance caches are keyed by holdingsIdentity. This one holds the stock quantity as
     * a decimal, spendingCache holds the spendable payment amount as a decimal, and stockRawCache
     * holds the stock balance in raw base units.
     */
    private val quantityCache = mutableMapOf<String, BigDecimal>()
    private val spendingCache = mutableMapOf<String, BigDecimal>()
    private val stockRawCache = mutableMapOf<String, BigInteger>()
    /**
     * True only while fillPercentage writes the amount itself. It stops the amount watcher from
     * discarding percentageRaw.
     */
    private var percentageFill = false
    /**
     * Pairs the text a percentage fill wrote with the exact raw amount behind it. Selling 100%
     * then uses the raw balance instead of re-parsing a rounded display string.
     */
    internal var percentageRaw: Pair<String, BigInteger>? = null
    /**
     * A sticky "not submitted" message. While it is set, scheduleQuote and requestQuote show it
     * instead of quoting, until the user edits the amount.
     */
    private var submissionFailure: String? = null
    /**
     * The transaction id of a submission that ended in a pending state. When showSubmission later
     * receives a non-pending result for this id, the sticky failure is cleared.
     */
    private var pendingFailureTxId: String? = null
    private var picker: AlertDialog? = null
    /**
     * Its revision is captured when a quote starts, and the quote's result is applied only while
     * the revision is unchanged.
     */
    internal val review = TradeReview<StockBuyPreview>()
    private val buyClick = StockBuyClick<StockBuyPreview, StockBuyResult>()
    /**
     * Cancelled together with work whenever the quote is invalidated, a submission starts or
     * finishes, or the screen pauses.
     */
    internal var expiry: Job? = null
    /**
     * Records whether onResume itself added FLAG_SECURE, so onPause only clears a flag this
     * fragment set.
     */
    private var appliedSecureFlag = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentXStockBuyBinding.bind(view)
        // The saved state wins, then a mint kept on this instance from an earlier view, then the
        // fragment arguments.
        selectedMint = savedInstanceState?.getString(EXTRA_MINT)
            ?: selectedMint
            ?: arguments?.getString(EXTRA_MINT)
        // An unknown or missing mint falls back to the first catalog stock, so stock is non-null
        // from here on.
        stock = XStockCatalog.find("900", selectedMint) ?: XStockCatalog.stocks.first()
        binding.xStockBuySide.setOnClickListener { selectSide(StockSide.BUY) }
        binding.xStockSellSide.setOnClickListener { selectSide(StockSide.SELL) }
        // The labels follow StockPaymentAsset.values() order. Positions map back through that
        // array, and selectSide selects by ordinal, so the list order must stay the same.
        binding.xBuyPayment.adapter = object : ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            StockPaymentAsset.values().map { "${it.name}  ▾" },
        ) {
            init {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                return super.getView(position, convertView, parent).style()
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                return super.getDropDownView(position, convertView, parent).style()
            }

            // Gives both the closed spinner and its dropdown rows the same text size and colours.
            private fun View.style(): View {
                (this as? TextView)?.apply {
                    textSize = 13f
                    setTextColor(requireContext().getColor(R.color.t1))
                }
                setBackgroundColor(requireContext().getColor(R.color.bg2))
                return this
            }
        }
        binding.xBuyPayment.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Changing the payment asset is ignored while an order is being submitted.
                    if (submitting) return
                    val next = StockPaymentAsset.values()[position]
                    // A Spinner also reports its initial selection. The equality check keeps that
                    // first callback from clearing the amount or dropping the quote.
                    if (next != payment) {
                        payment = next
                        binding.xBuyAmount.text?.clear()
                        invalidate()
                    }
                    renderSide()
                    updateSelected()
                    loadHoldings()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        updateSelected()
        binding.xBuySelectStock.setOnClickListener { chooseStock() }
        binding.xBuyMarket.setOnClickListener { showChart() }
        // The button is ignored during submission or while paused. It sends logged-out users to
        // login instead of the receive screen.
        binding.xBuyTransfer.setOnClickListener {
            if (!submitting && isResumed()) {
                if (AppUtil.getLoginUser() == null) {
                    RouteUtil.navgation("/app/login")
                } else {
                    RouteUtil.navgation("/app/wallet/reciver?chainId=900")
                }
            }
        }
        binding.xBuyOrderStatus.setOnClickListener {
            val value = stock ?: return@setOnClickListener
            // The receipt dialog only opens for a result recorded under the current user, wallet
            // and stock.
            val result = lastResult?.takeIf { resultIdentity == receiptIdentity(value) }
                ?: return@setOnClickListener
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.x_exchange_receipt_details)
                .setMessage(receiptText(result))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // INVISIBLE rather than GONE keeps the layout from jumping as status text comes and goes.
        // The review watcher below does the same.
        binding.xBuyStatus.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.xBuyStatus.visibility =
                    if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.xBuyReview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.xBuyReview.visibility =
                    if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.xBuyPositions.setOnClickListener { loadHoldings() }
        // Logged-out users get a wallet prompt in the holdings line instead of navigation.
        binding.xBuyHistory.setOnClickListener {
            if (AppUtil.getLoginUser() == null) {
                binding.xBuyHoldingStatus.setText(R.string.x_buy_wallet)
            } else {
                stock?.let {
                    RouteUtil.navgation(
                        "/app/wallet/tx?type=swap-bridge-one-market&source=swap-bridge-one-market&ca=${it.mint}"
                    )
                }
            }
        }
        binding.xBuyTerms.setText(R.string.x_stock_asset_details)
        // The movement method has to be set after show(), because the message TextView only exists
        // once the dialog is shown. It makes the HTML links in the terms clickable.
        binding.xBuyTerms.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.x_stock_asset_kind)
                .setMessage(
                    HtmlCompat.fromHtml(
                        getString(R.string.x_buy_terms),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                .setPositiveButton(android.R.string.ok, null)
                .show()
                .findViewById<TextView>(android.R.id.message)
                ?.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.xBuyAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Editing the amount clears a sticky failure. During submission the form clears
                // its own field, and that clear must not wipe the failure the submission is still
                // building.
                if (!submitting) {
                    submissionFailure = null
                    pendingFailureTxId = null
                }
                // A manual edit breaks the link to the raw percentage amount, so the raw value is
                // dropped and the percent selector is recomputed from the typed text.
                if (!percentageFill) {
                    percentageRaw = null
                    syncPercentage()
                }
                scheduleQuote()
            }
        })
        // The percent control reports a chosen percentage, which fillPercentage turns into an
        // amount.
        binding.xBuyPercent.onPercent = ::fillPercentage
        binding.xBuyConfirm.setOnClickListener {
            if (AppUtil.getLoginUser() == null) {
                RouteUtil.navgation("/app/login")
            } else when (primaryAction()) {
                StockBuyAction.BUY -> submitReviewedOrder()
                StockBuyAction.CHECK_ORDER -> followSubmission()
                else -> Unit
            }
        }
        binding.xBuyStatus.setOnClickListener {
            if (binding.xBuyStatus.text.isNotBlank()) {
                AlertDialog.Builder(requireContext())
                    .setMessage(binding.xBuyStatus.text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        // Shows the full summary. When the preview carries an unsigned message, its version,
        // taker, blockhash, instruction count and hex bytes are appended.
        binding.xBuyInstructions.setOnClickListener {
            val value = preview ?: return@setOnClickListener
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.x_trade_details)
                .setMessage(
                    summary(value, true) + "\n\n" + value.message?.let {
                        getString(
                            R.string.x_trade_unsigned_details,
                            it.version,
                            value.order.taker.orEmpty(),
                            it.blockhash,
                            it.instructions.size,
                            SolanaDappTransaction.hex(it.bytes),
                        )
                    }.orEmpty()
                )
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun selectSide(next: StockSide) {
        // Ignored during submission or when the side is already selected, so a repeated tap does
        // not clear the amount.
        if (submitting || side == next) return
        side = next
        // Selling always receives USDC, so both the field and the spinner are moved back to it.
        if (next == StockSide.SELL) {
            payment = StockPaymentAsset.USDC
            binding.xBuyPayment.setSelection(StockPaymentAsset.USDC.ordinal)
        }
        binding.xBuyAmount.text?.clear()
        invalidate()
        updateSelected()
        loadHoldings()
    }

    private fun renderSide() {
        // The tag holds the last rendered tuple. List equality is structural, so an unchanged
        // side, payment, stock and submitting state skips all the redraw work below.
        val rendered = listOf(side, payment, stock?.mint, submitting)
        if (binding.xStockOrderType.tag == rendered) return
        binding.xStockOrderType.tag = rendered
        binding.xStockBuySide.setBackgroundResource(
            if (side == StockSide.BUY) R.drawable.bg_green_round_4 else R.drawable.bg_bg2_round_4
        )
        binding.xStockSellSide.setBackgroundResource(
            if (side == StockSide.SELL) R.drawable.bg_red_round_4 else R.drawable.bg_bg2_round_4
        )
        binding.xBuyConfirm.setBackgroundResource(
            if (side == StockSide.BUY) R.drawable.bg_green_round_4 else R.drawable.bg_red_round_4
        )
        // The payment selector can only be used on the buy side and outside submission.
        binding.xBuyPayment.isEnabled = !submitting && side == StockSide.BUY
        binding.xStockOrderType.setText(
            if (side == StockSide.SELL) R.string.x_stock_market_receive
            else R.string.x_perps_trade_market
        )
        binding.xBuyAmountLabel.text =
            if (side == StockSide.SELL)
                getString(R.string.x_stock_sell_quantity, stock?.symbol.orEmpty())
            else
                getString(R.string.x_exchange_amount_unit, payment.name)
    }

    /**
     * Returns the order input in raw units. Any failure throws, and callers wrap the call in
     * runCatching, treating a throw as "no valid amount".
     */
    internal fun inputAmount(): BigInteger {
        val value = binding.xBuyAmount.text.toString().trim()
        // On the buy side, the payment asset's own parser turns the text into raw units, so no
        // cached decimals are needed.
        if (side == StockSide.BUY) return JupiterStockOrder.inputAmount(value, payment)
        // If the field still holds exactly the text a percentage fill wrote, the stored raw amount
        // is used instead of parsing the displayed value.
        percentageRaw?.takeIf { it.first == value }?.let { (_, raw) ->
            JupiterStockOrder.units(raw.toString())?.let { return it }
        }
        // Selling needs the stock's decimals from loadHoldings. Until they arrive, every sell
        // amount counts as invalid.
        val units = stock?.let { unitsCache[it.mint] }
            ?: throw IllegalStateException(getString(R.string.x_stock_precision_loading))
        return units.raw(value)
    }

    private fun showAmountError() {
        val asset = if (side == StockSide.SELL) stock?.symbol.orEmpty() else payment.name
        // Stock decimals may not be loaded yet. In that case the message says precision is loading
        // instead of naming a decimal count.
        val decimals =
            if (side == StockSide.SELL) stock?.let { unitsCache[it.mint] }?.decimals
            else payment.decimals
        binding.xBuyStatus.text = decimals?.let { getString(R.string.x_buy_amount_invalid, asset, it) }
            ?: getString(R.string.x_stock_precision_loading)
    }

    /**
     * Turns a percentage of the available balance into the amount text. It returns silently when
     * it is submitting, paused, logged out, or when the needed balance is not cached yet.
     */
    internal fun fillPercentage(percent: Int) {
        if (submitting || !isResumed()) return
        val value = stock ?: return
        val identity = holdingsIdentity(value) ?: return
        var priced: BigInteger? = null
        val amount: String
        if (side == StockSide.SELL) {
            val units = unitsCache[value.mint] ?: return
            val balance = stockRawCache[identity] ?: return
            // Integer division truncates. For example, 50% of 1000003 raw units gives 500001,
            // which never exceeds the balance.
            priced = balance
                .multiply(percent.toBigInteger())
                .divide(BigInteger.valueOf(100))
            amount = units.display(priced).toPlainString()
        } else {
            // Buying spends from the cached payment balance after setting aside paymentReserve,
            // which is zero unless paying in SOL.
            val available = spendingCache[identity] ?: return
            amount = TradeAmountMath.portion(
                available - paymentReserve(),
                percent,
                payment.decimals,
            ).toPlainString()
        }
        // The flag is raised around setText so the watcher keeps percentageRaw. The raw amount is
        // recorded only for sells; buys leave it null.
        percentageFill = true
        percentageRaw = priced?.let { amount to it }
        binding.xBuyAmount.setText(amount)
        binding.xBuyAmount.setSelection(binding.xBuyAmount.length())
        percentageFill = false
        // The watcher skipped syncPercentage because of the flag, so the chosen percentage is
        // shown explicitly.
        binding.xBuyPercent.select(percent)
    }

    /**
     * Builds the cache key "uid/wallet/mint/payment/side", so balances differ per payment asset
     * and per side. Returns null when logged out or when the current wallet is blank or cannot be
     * read.
     */
    internal fun holdingsIdentity(selected: XStock): String? {
        val user = AppUtil.getLoginUser()?.uid ?: return null
        val wallet = runCatching { STManager.getInstance().user.getCurrentWallet() }
            .getOrNull()?.takeIf(String::isNotBlank) ?: return null
        return "$user/$wallet/${selected.mint}/${payment.name}/${side.name}"
    }

    /**
     * Collects the cached decimals, raw stock, quantity and spendable amount for one identity. Any
     * of them may still be null.
     */
    private fun balances(selected: XStock, identity: String) = StockBalanceSnapshot(
        unitsCache[selected.mint],
        stockRawCache[identity],
        quantityCache[identity],
        spendingCache[identity],
    )

    private fun updatePercentAvailability() {
        val value = stock
        // Percent buttons are enabled only outside submission, with a known identity, and when the
        // cached balances can fill the current side.
        binding.xBuyPercent.setEnabled(!submitting && value?.let {
            val identity = holdingsIdentity(it) ?: return@let false
            balances(it, identity).canFill(side)
        } == true)
    }

    // Paying in SOL keeps a reserve back for the network fee and rent.
    private fun paymentReserve(): BigDecimal {
        // Only a SOL payment holds anything back.
        if (payment != StockPaymentAsset.SOL) {
            return BigDecimal.ZERO
        }
        // The preview's network fee and rent, in raw units, are shifted nine places. For example,
        // 5000 plus 2039280 gives 0.00204428.
        val fees = preview?.let { (it.fee ?: BigInteger.ZERO).add(it.rent ?: BigInteger.ZERO) }
            ?.let { BigDecimal(it).movePointLeft(9) } ?: BigDecimal.ZERO
        // The larger of 0.003 and the quoted fees is kept. The example above would reserve 0.003,
        // while fees totalling 0.004 would reserve 0.004.
        return BigDecimal("0.003").max(fees)
    }

    /**
     * Recomputes which percentage the typed amount matches. For a sell the balance is the raw
     * stock shown in display units; for a buy it is the spendable amount minus the reserve.
     */
    private fun syncPercentage() {
        val value = stock ?: return
        val available = holdingsIdentity(value)?.let {
            if (side == StockSide.SELL) {
                stockRawCache[it]?.let { raw -> unitsCache[value.mint]?.display(raw) }
            } else {
                spendingCache[it]?.let { amount -> amount - paymentReserve() }
            }
        }
        binding.xBuyPercent.select(
            TradeAmountMath.percent(binding.xBuyAmount.text.toString().toBigDecimalOrNull(), available)
        )
    }

    /**
     * Decides the confirm button's action from login, the parsed amount, the submission flag, any
     * pending receipt and whether the balance covers the amount.
     */
    private fun primaryAction(): StockBuyAction {
        val amount = runCatching { inputAmount() }.getOrNull()
        val identity = stock?.let(::holdingsIdentity)
        // Null means "unknown" when the amount or identity is missing or the balance is not
        // cached. For example, a buy of 2500000 raw at 6 decimals is compared as 2.5 against the
        // spendable amount.
        val enough =
            if (amount == null || identity == null) null
            else if (side == StockSide.SELL) {
                stockRawCache[identity]?.let { amount <= it }
            } else {
                spendingCache[identity]?.let { BigDecimal(amount).movePointLeft(payment.decimals) <= it }
            }
        return stockBuyAction(
            AppUtil.getLoginUser() != null && amount != null,
            submitting,
            lastResult?.pending == true,
            enough,
        )
    }

    private fun renderPrimaryAction() {
        // Coroutines and busy can reach this after the view is destroyed or before binding exists.
        if (view == null || !::binding.isInitialized) return
        if (AppUtil.getLoginUser() == null) {
            binding.xBuyConfirm.isEnabled = isResumed() && !submitting
            binding.xBuyConfirm.setText(R.string.x_perps_trade_login)
            binding.xBuyConfirm.alpha = 1f
            return
        }
        val action = primaryAction()
        // Only buying and checking an order are actionable. Every other state leaves the button
        // disabled.
        binding.xBuyConfirm.isEnabled = action in setOf(
            StockBuyAction.BUY,
            StockBuyAction.CHECK_ORDER,
        )
        val assetRes = if (side == StockSide.BUY) {
            R.string.x_trade_buy_asset
        } else {
            R.string.x_stock_sell_action
        }
        // The when has no else branch, so it must cover every StockBuyAction constant. A new
        // constant will not compile until it gets a label here.
        binding.xBuyConfirm.updateMarketText(
            when (action) {
                StockBuyAction.BUY -> getString(assetRes, stock?.symbol.orEmpty())
                StockBuyAction.CHECK_ORDER -> getString(R.string.x_buy_check_order)
                StockBuyAction.INSUFFICIENT_BALANCE -> getString(R.string.bls_not_enough)
                StockBuyAction.SUBMITTING -> getString(
                    if (side == StockSide.SELL) {
                        R.string.x_stock_selling_button
                    } else {
                        R.string.x_buy_submitting_button
                    }
                )
                StockBuyAction.ENTER_AMOUNT -> {
                    getString(
                        if (side == StockSide.SELL) {
                            R.string.x_exchange_no_quantity
                        } else {
                            R.string.x_exchange_enter_payment
                        }
                    )
                }
            }
        )
        binding.xBuyConfirm.alpha = if (binding.xBuyConfirm.isEnabled) 1f else .45f
    }

    /**
     * Drops the current quote and resets the review. It does nothing while submitting, so a
     * running submission keeps its preview and flags.
     */
    private fun invalidate() {
        if (submitting) return
        work?.cancel()
        expiry?.cancel()
        review.invalidate()
        quoting = false
        preview = null
        binding.xBuyConfirm.isEnabled = false
        binding.xBuyReview.text = ""
        // A sticky failure survives invalidation. Any other status text is cleared.
        binding.xBuyStatus.text = submissionFailure.orEmpty()
        binding.xBuyInstructions.visibility = View.INVISIBLE
        busy(false)
    }

    /**
     * Called on each amount change and on resume. A sticky failure is shown instead of quoting,
     * and nothing is requested while paused, logged out or with an empty field.
     */
    private fun scheduleQuote() {
        if (submitting) return
        submissionFailure?.let {
            binding.xBuyStatus.text = it
            return
        }
        invalidate()
        if (!isResumed() || binding.xBuyAmount.text.isNullOrBlank() || AppUtil.getLoginUser() == null) {
            return
        }
        // A 650 ms debounce. Each keystroke calls invalidate, which cancels the previous delayed
        // request, so only the last edit is quoted.
        requestQuote(650)
    }

    /**
     * Fetches a preview for the current stock, amount, payment and side. Results and errors are
     * applied only while review.revision still equals the value captured just after invalidate.
     */
    internal fun requestQuote(debounceMs: Long = 0L) {
        if (submitting || !isResumed() || submissionFailure != null) return
        val value = stock ?: return
        // An unparseable amount, including a sell whose decimals are still loading, shows the
        // amount error without a request.
        val amount = runCatching { inputAmount() }.getOrElse {
            showAmountError()
            return
        }
        invalidate()
        val revision = review.revision
        quoting = true
        busy(true)
        work = viewLifecycleOwner.lifecycleScope.launch {
            delay(debounceMs)
            try {
                val next = trades.preview(value, amount, payment, side)
                // A late response is thrown away if the review was invalidated or the stock
                // changed while the request ran.
                if (review.revision != revision || stock != value) return@launch
                preview = next
                binding.xBuyReview.text = summary(next, false)
                binding.xBuyInstructions.visibility = View.VISIBLE
                binding.xBuyStatus.text = ""
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of reporting
                // a quote error.
                throw error
            } catch (_: Exception) {
                if (review.revision == revision) {
                    binding.xBuyStatus.text = issueText(StockTradeIssue.QUOTE)
                }
            } finally {
                // A newer request or an invalidation owns the busy state from here on.
                if (review.revision == revision) {
                    quoting = false
                    busy(false)
                }
            }
        }
    }

    /**
     * Submits the order on screen. It reuses the current preview only if it matches every order
     * field, and always reloads holdings and polls the receipt when it finishes.
     */
    private fun submitReviewedOrder() {
        if (!isResumed() || submitting) return
        val value = stock ?: return
        val amount = runCatching { inputAmount() }.getOrElse {
            showAmountError()
            return
        }
        val identity = holdingsIdentity(value)
        if (identity == null) {
            binding.xBuyStatus.setText(R.string.x_buy_wallet)
            return
        }
        // The preview is only reused when it can be submitted and matches stock, raw input,
        // payment and side exactly. Otherwise null is passed, and buyClick also gets a lambda that
        // fetches a fresh preview for the same order.
        val reviewed = preview?.takeIf {
            it.canSubmit &&
                it.order.stock == value &&
                it.order.input == amount &&
                it.order.payment == payment &&
                it.order.side == side
        }
        // The quote coroutine and expiry are cancelled and the review invalidated before
        // submitting is set, so no late quote can replace the preview being submitted.
        work?.cancel()
        expiry?.cancel()
        review.invalidate()
        submissionFailure = null
        pendingFailureTxId = null
        quoting = false
        submitting = true
        busy(true)
        binding.xBuyStatus.setText(R.string.x_buy_loading)
        work = viewLifecycleOwner.lifecycleScope.launch {
            // Records what the submitter got through, so the error paths can tell a transaction
            // that may already be sent from one that never left.
            val attempt = StockSubmissionAttempt()
            try {
                buyClick.run(
                    reviewed,
                    { it.canSubmit },
                    { trades.preview(value, amount, payment, side) },
                    { binding.xBuyStatus.setText(R.string.x_buy_loading) },
                    { preview = it },
                    {
                        // A refreshed preview is shown only if the stock and amount are unchanged
                        // and it is a different object from the one reviewed.
                        if (stock == value && it.order.input == amount && it !== reviewed) {
                            binding.xBuyReview.text = summary(it, false)
                            binding.xBuyInstructions.visibility = View.VISIBLE
                        }
                    },
                    {
                        StockBuySubmitter(this@XStockBuyFragment, attempt)(it)
                    },
                )?.let {
                    // A non-null result means a transaction id exists. The form is cleared and the
                    // receipt takes over.
                    preview = null
                    showSubmission(it)
                    binding.xBuyAmount.text?.clear()
                    binding.xBuyReview.text = ""
                    binding.xBuyInstructions.visibility = View.INVISIBLE
                    binding.xBuyStatus.text = ""
                }
            } catch (cancelled: CancellationException) {
                // All cleanup is skipped if the view is gone or the user or wallet changed, so
                // another account's screen is never written.
                if (view != null && holdingsIdentity(value) == identity) {
                    // When the terms changed, the preview stays visible so the new terms can be
                    // seen. Any other cancellation clears it.
                    val termsChanged = cancelled is StockBuyTermsChanged
                    if (!termsChanged) {
                        preview = null
                        binding.xBuyReview.text = ""
                        binding.xBuyInstructions.visibility = View.INVISIBLE
                    }
                    // A result recorded before the cancellation means the transaction may be on
                    // chain. It is shown as pending, and the sticky failure is tied to its id so
                    // it clears once the receipt resolves.
                    val pending = attempt.pendingResult()
                    if (pending != null) {
                        showSubmission(pending)
                        binding.xBuyAmount.text?.clear()
                        submissionFailure = issueText(StockTradeIssue.PENDING)
                        pendingFailureTxId = pending.txId
                    } else {
                        val reason = if (termsChanged) {
                            getString(R.string.x_buy_terms_changed)
                        } else {
                            getString(R.string.x_stock_attempt_cancelled)
                        }
                        submissionFailure = getString(
                            R.string.x_stock_not_submitted,
                            reason,
                        )
                    }
                    binding.xBuyStatus.text = submissionFailure
                }
                // Rethrown after cleanup so the coroutine still finishes as cancelled. The finally
                // block below still runs.
                throw cancelled
            } catch (failure: Exception) {
                if (view != null && holdingsIdentity(value) == identity) {
                    if (failure !is StockBuyTermsChanged) {
                        preview = null
                        binding.xBuyReview.text = ""
                        binding.xBuyInstructions.visibility = View.INVISIBLE
                    }
                    val pending = attempt.pendingResult()
                    if (pending != null) {
                        showSubmission(pending)
                        binding.xBuyAmount.text?.clear()
                        submissionFailure = issueText(StockTradeIssue.PENDING)
                        pendingFailureTxId = pending.txId
                    } else {
                        val reason = if (failure is StockBuyTermsChanged) {
                            getString(R.string.x_buy_terms_changed)
                        } else {
                            // The attempt maps the exception to a trade issue, which becomes
                            // user-facing text.
                            issueText(attempt.failureIssue(failure))
                        }
                        submissionFailure = getString(R.string.x_stock_not_submitted, reason)
                    }
                    binding.xBuyStatus.text = submissionFailure
                }
            } finally {
                // Submitting is cleared only here. Holdings reload and receipt polling restart
                // only if the screen is still resumed.
                expiry?.cancel()
                review.invalidate()
                submitting = false
                busy(false)
                if (isResumed()) {
                    loadHoldings()
                    followSubmission()
                }
            }
        }
    }

    /**
     * Builds the order text. The compact form has the receive and minimum lines only; the full
     * form adds the provider, fees, rent, total, destination, contract and unit note.
     */
    internal fun summary(value: StockBuyPreview, full: Boolean): String = buildString {
        val order = value.order
        if (full) append(getString(R.string.x_buy_provider)).append("\n\n")
        val sell = order.side == StockSide.SELL
        // Selling receives the payment asset, so amounts use its decimals. Buying receives the
        // stock, which uses the preview's decimals or tokenUnits.
        val decimals = if (sell) order.payment.decimals else value.decimals
        val unit = if (sell) order.payment.name else order.stock.symbol
        val total = if (sell) {
            getString(
                R.string.x_stock_total_sell,
                value.tokenUnits?.display(order.input)?.toPlainString()
                    ?: order.input.token(value.decimals),
                order.stock.symbol,
                value.debit?.sol() ?: "—",
            )
        } else if (order.payment == StockPaymentAsset.USDC) {
            getString(
                R.string.x_stock_total_spend,
                order.payment.display(order.input),
                value.debit?.sol() ?: "—",
            )
        } else {
            getString(R.string.x_buy_total, value.debit?.sol() ?: "—")
        }
        if (full) append(total).append("\n")
        append(
            getString(
                R.string.x_buy_receive,
                if (sell) order.receivedOutput.token(decimals)
                else value.tokenUnits?.display(order.receivedOutput)?.toPlainString()
                    ?: order.receivedOutput.token(decimals),
                unit,
            )
        ).append("\n")
        append(
            getString(
                R.string.x_buy_minimum,
                if (sell) order.minimum.token(decimals)
                else value.tokenUnits?.display(order.minimum)?.toPlainString()
                    ?: order.minimum.token(decimals),
                unit,
            )
        ).append("\n")
        // For this one route provider with a positive fee, a note names the asset charged. All
        // other providers get the basis-point fee line further down instead.
        if (full && order.provider == StockRouteProvider.OKX && order.feeBps > 0) {
            append(getString(
                R.string.x_wallet_stock_fee,
                if (sell) order.stock.symbol else order.payment.name,
            )).append("\n")
        }
        if (full) {
            // Tells the user when the shown minimum differs from the provider's own minimum.
            if (order.providerMinimum != order.minimum) {
                append(getString(R.string.x_buy_minimum_rounding)).append("\n")
            }
            append(getString(R.string.x_buy_slippage)).append("\n")
            if (order.provider != StockRouteProvider.OKX) {
                append(
                    getString(
                        R.string.x_buy_provider_fee,
                        order.feeBps.toString(),
                        if (order.feeMint == order.payment.mint) order.payment.name else order.stock.symbol,
                    )
                ).append("\n")
            }
            append(getString(R.string.x_buy_network_fee, value.fee?.sol() ?: "—")).append("\n")
            append(getString(R.string.x_buy_rent, value.rent?.sol() ?: "—")).append("\n")
            append(total).append("\n\n")
            append(getString(R.string.x_buy_destination)).append("\n")
            append(order.taker ?: getString(R.string.x_buy_no_wallet)).append("\n\n")
            append(getString(R.string.contract)).append("\n")
            append(order.stock.mint).append("\n\n")
            append(getString(R.string.x_buy_token_units))
        }
    }

    /**
     * Shifts raw units by the decimals and strips trailing zeros, so 1234500 at 6 decimals gives
     * "1.2345". Unknown decimals fall back to a raw-units string.
     */
    private fun BigInteger.token(decimals: Int?) =
        decimals?.let { BigDecimal(this).movePointLeft(it).stripTrailingZeros().toPlainString() }
            ?: getString(R.string.x_buy_raw_units, toString())

    /**
     * Nine decimal places, so 5000 gives "0.000005".
     */
    private fun BigInteger.sol() =
        BigDecimal(this).movePointLeft(9).stripTrailingZeros().toPlainString()

    /**
     * Records and labels a result. Its status label takes confirmed, then failed, then expired,
     * then falls back to pending.
     */
    private fun showSubmission(value: StockBuyResult) {
        // Once the pending transaction behind a sticky failure resolves, either way, the failure
        // message is removed.
        if (!value.pending && pendingFailureTxId == value.txId) {
            pendingFailureTxId = null
            submissionFailure = null
            binding.xBuyStatus.text = ""
        }
        lastResult = value
        // Stamps the result with the current user, wallet and stock, so it is hidden after any of
        // them change.
        resultIdentity = stock?.let(::receiptIdentity)
        binding.xBuyOrderStatus.visibility = View.VISIBLE
        binding.xBuyOrderStatus.setText(
            when {
                value.confirmed -> R.string.x_exchange_receipt_confirmed
                value.failed -> R.string.x_exchange_receipt_failed
                value.expired -> R.string.x_exchange_receipt_expired
                else -> R.string.x_exchange_receipt_pending
            }
        )
        renderPrimaryAction()
    }

    private fun receiptText(result: StockBuyResult): String {
        val lifecycle = getString(when {
            result.confirmed -> R.string.x_buy_confirmed
            result.failed -> R.string.x_buy_failed
            result.expired -> R.string.x_buy_order_expired
            else -> R.string.x_buy_pending
        }, result.txId)
        val code = result.executionCode
        val issue = result.issue
        // Error details are added only while the result is still pending. A negative execution
        // code also shows the issue, defaulting to the pending text.
        val flow = if (result.pending && code != null && code < 0) {
            "\n${getString(R.string.x_buy_execution_error, code)}\n${
                issueText(issue ?: StockTradeIssue.PENDING)
            }"
        } else if (result.pending && issue != null) {
            "\n${issueText(issue)}"
        } else {
            ""
        }
        return lifecycle + flow
    }

    /**
     * Unlike holdingsIdentity, this leaves out payment and side, so a receipt stays visible when
     * either changes.
     */
    private fun receiptIdentity(selected: XStock): String? {
        val user = AppUtil.getLoginUser()?.uid ?: return null
        val wallet = runCatching { STManager.getInstance().user.getCurrentWallet() }
            .getOrNull()
            ?.takeIf(String::isNotBlank)
            ?: return null
        return "$user/$wallet/${selected.mint}"
    }

    /**
     * Polls at most six times, 30 seconds apart, so the last read starts 150 seconds after the
     * first. It stops early on a missing or non-pending result, or when the screen, stock or
     * account changes.
     */
    private fun followSubmission() {
        receiptJob?.cancel()
        val value = stock ?: return
        val identity = receiptIdentity(value) ?: return
        receiptJob = viewLifecycleOwner.lifecycleScope.launch {
            repeat(6) {
                try {
                    // The recorded transaction is read by id on the IO dispatcher. With no
                    // matching result, the stock's latest result is used instead.
                    val current =
                        (
                            lastResult
                                ?.takeIf { resultIdentity == identity }
                                ?.let { withContext(Dispatchers.IO) { trades.readResult(it.txId) } }
                            ?: trades.latestResult(value)
                        )
                            ?: return@launch
                    if (!isResumed() || stock != value || receiptIdentity(value) != identity) return@launch
                    // Captured before showSubmission overwrites lastResult, so holdings reload
                    // only on the first poll that sees confirmation.
                    val shouldRefresh = current.confirmed && lastResult?.confirmed != true
                    showSubmission(current)
                    if (shouldRefresh) loadHoldings()
                    if (!current.pending) return@launch
                } catch (error: CancellationException) {
                    throw error
                } catch (_: Exception) {
                    // A read failure is only shown when a receipt is already on screen. Polling
                    // continues after the delay.
                    if (isResumed() && stock == value && receiptIdentity(value) == identity && lastResult != null) {
                        binding.xBuyOrderStatus.setText(R.string.x_buy_receipt_unavailable)
                        renderPrimaryAction()
                    }
                }
                delay(30_000)
            }
        }
    }

    /**
     * Access and eligibility share one message. Issues not listed fall back to the network
     * message.
     */
    internal fun issueText(issue: StockTradeIssue) = getString(when (issue) {
        StockTradeIssue.ACCESS, StockTradeIssue.ELIGIBILITY -> R.string.x_buy_access
        StockTradeIssue.RATE_LIMIT -> R.string.x_buy_rate_limit
        StockTradeIssue.QUOTE -> R.string.x_buy_quote_invalid
        StockTradeIssue.WALLET -> R.string.x_buy_wallet
        StockTradeIssue.BALANCE -> R.string.x_buy_balance
        StockTradeIssue.UNSUPPORTED -> R.string.x_buy_unsupported
        StockTradeIssue.SIMULATION -> R.string.x_buy_simulation
        StockTradeIssue.EXPIRED -> R.string.x_buy_expired
        StockTradeIssue.DEVICE -> R.string.x_buy_device
        StockTradeIssue.ACCOUNT_CHANGED -> R.string.x_buy_account_changed
        StockTradeIssue.SIGNATURE -> R.string.x_stock_signing_failed
        StockTradeIssue.PENDING -> R.string.x_buy_unknown
        else -> R.string.x_buy_network
    })

    /**
     * Shows the progress bar and enables or disables inputs based on submitting, not on the value
     * passed in. Quoting only toggles the spinner.
     */
    internal fun busy(value: Boolean) {
        if (view == null) return
        binding.xBuyProgress.visibility = if (value) View.VISIBLE else View.INVISIBLE
        updatePercentAvailability()
        binding.xBuyAmount.isEnabled = !submitting
        binding.xBuyPayment.isEnabled = !submitting
        binding.xBuySelectStock.isEnabled = !submitting
        binding.xBuyTransfer.isEnabled = !submitting
        binding.xStockBuySide.isEnabled = !submitting
        binding.xStockSellSide.isEnabled = !submitting
        // Reapplied after the blanket enable so the payment selector stays disabled on the sell
        // side.
        binding.xBuyPayment.isEnabled = !submitting && side == StockSide.BUY
        renderPrimaryAction()
    }

    /**
     * Drops the quote because it may be stale on return; onResume quotes again. All market,
     * holdings and receipt jobs stop.
     */
    override fun onPause() {
        if (::binding.isInitialized) {
            work?.cancel()
            expiry?.cancel()
            preview = null
            review.invalidate()
            quoting = false
            binding.xBuyConfirm.isEnabled = false
        }
        marketJob?.cancel()
        holdingsJob?.cancel()
        receiptJob?.cancel()
        binding.xStockChart.pause()
        // Clears FLAG_SECURE only when this fragment added it and is nested in a parent fragment.
        if (appliedSecureFlag && parentFragment != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            appliedSecureFlag = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        // FLAG_SECURE blocks screenshots and insecure display of the window. It is added only if
        // absent, and the fragment records that it did so.
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            appliedSecureFlag = true
        }
        // Restarts everything onPause stopped: markets, balances, a fresh quote for any entered
        // amount, and receipt polling.
        startMarkets()
        loadHoldings()
        scheduleQuote()
        followSubmission()
        if (binding.xStockChart.visibility == View.VISIBLE) {
            stock?.let { binding.xStockChart.bind(viewLifecycleOwner, it) }
        }
    }

    /**
     * Shows cached book, trades and tickers at once, then draws stream states as they arrive.
     */
    private fun startMarkets() {
        marketJob?.cancel()
        val value = stock ?: return
        // The panel tag holds the mint it shows. A new stock clears the old book first.
        if (binding.xStockMarketPanel.tag != value.mint) {
            binding.xStockMarketPanel.clear()
            binding.xStockMarketPanel.tag = value.mint
        }
        XStockMarketClient.cachedBook(value)?.let(binding.xStockMarketPanel::showBook)
        XStockMarketClient.cachedTrades(value)?.let(binding.xStockMarketPanel::showTrades)
        XStockMarketClient.cachedTickers()?.let(::renderTickers)
        val stream = XStockMarketStream.observe(value)
        // Shared by every render call for this stream, so a repeated ticker value does not rebuild
        // quotes.
        val ticker = Ref.ObjectRef<StockTicker?>()
        fun render(state: XStockMarketStream.State) = renderStream(this, value, ticker, state)
        render(stream.value)
        marketJob = viewLifecycleOwner.lifecycleScope.launch {
            var previous: XStockMarketStream.State? = null
            stream.collect {
                // The first collected state is skipped because stream.value was just drawn. Later
                // states are redrawn only when they are a different object from the previous one.
                if (previous != null && previous !== it) render(it)
                previous = it
            }
        }
    }

    internal fun renderTickers(value: StockMarketValue<Map<String, StockTicker>>) {
        // Tickers for mints not in the catalog are dropped.
        quotes = value.value.mapNotNull { (mint, ticker) ->
            XStockCatalog.find("900", mint)?.let {
                mint to XStockQuote(it, ticker.price, ticker.dayChange)
            }
        }.toMap()
        updateSelected()
        binding.xStocksStatus.setText(
            if (value.stale(System.currentTimeMillis(), 30_000)) {
                R.string.x_market_stale
            } else {
                R.string.x_market_reference_price
            }
        )
    }

    /**
     * Redraws everything that depends on the selected stock. It also resets the receipt when the
     * user, wallet or stock identity changes.
     */
    private fun updateSelected() {
        val value = stock ?: return
        selectedMint = value.mint
        if (binding.xStockChart.visibility == View.VISIBLE) {
            binding.xStockChart.bind(viewLifecycleOwner, value)
        }
        renderSide()
        binding.xBuyAsset.updateMarketText("${value.symbol}/${payment.name}")
        val identity = receiptIdentity(value)
        if (observedReceiptIdentity != identity) {
            observedReceiptIdentity = identity
            lastResult = null
            resultIdentity = null
            receiptJob?.cancel()
            binding.xBuyOrderStatus.visibility = View.INVISIBLE
            // Polling restarts only while resumed. Otherwise onResume starts it.
            if (isResumed()) followSubmission()
        }
        renderPrimaryAction()
        binding.xBuyMint.updateMarketText(value.displayName(AppUtil.getCurrentLocale()))
        ImageUtil.loadAssetIcon(
            binding.xBuyIcon,
            value.logoUrl,
            value.symbol,
            "900",
            value.mint,
        )
        val quote = quotes[value.mint]
        binding.xStockPrice.updateMarketText(quote?.let { XStockQuotes.price(it.priceUsd) } ?: "—")
        val change = quote?.let { XStockQuotes.change(it.change24h) } ?: "—"
        binding.xStockChange.updateMarketText(change)
        val trend = quote?.change24h
        binding.xStockChange.updateMarketColor(
            requireContext().getColor(
                when {
                    // No quote, or a zero change, uses the neutral colour.
                    trend == null -> R.color.t4
                    trend.signum() > 0 -> R.color.rise_up
                    trend.signum() < 0 -> R.color.rise_down
                    else -> R.color.t4
                }
            )
        )
        renderHoldingValue()
    }

    private fun renderHoldingValue() {
        val value = stock ?: return
        val quantity = holdingsIdentity(value)?.let(quantityCache::get)
        val price = quotes[value.mint]?.priceUsd
        // The value is quantity times the USD price. It stays hidden until both are known.
        val amount = if (quantity != null && price != null) quantity.multiply(price) else null
        binding.xBuyHoldingValue.visibility = if (amount == null) View.INVISIBLE else View.VISIBLE
        amount?.let {
            binding.xBuyHoldingValue.updateMarketText(
                getString(R.string.x_exchange_holding_value, XStockQuotes.price(it))
            )
        }
    }

    /**
     * Loads balances for the current stock, payment and side. Cached values are drawn at once,
     * fresh ones come from the IO dispatcher, and any late result for an old identity is
     * discarded.
     */
    private fun loadHoldings() {
        holdingsJob?.cancel()
        val value = stock ?: return
        val identity = holdingsIdentity(value)
        if (identity == null) {
            binding.xBuyHoldingStatus.setText(R.string.x_buy_wallet)
            binding.xBuyAvailable.text = getString(
                R.string.x_stock_available,
                "—",
                if (side == StockSide.SELL) value.symbol else payment.name,
            )
            binding.xBuyHoldingValue.visibility = View.INVISIBLE
            updatePercentAvailability()
            return
        }
        // The payment asset is captured now so that a later change does not mislabel this load's
        // result.
        val pay = payment
        renderBalances(value, identity, pay, loading = true)
        holdingsJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val snapshot = withContext(Dispatchers.IO) {
                    StockBalanceSnapshotLoader(this@XStockBuyFragment, value, pay)()
                }
                // The stock or account may have changed during the load.
                if (stock != value || identity != holdingsIdentity(value)) return@launch
                // Balance caches are dropped once they hold too many wallet/stock/side keys.
                if ((quantityCache.keys + spendingCache.keys + stockRawCache.keys).size >= 16 &&
                    identity !in quantityCache &&
                    identity !in spendingCache &&
                    identity !in stockRawCache
                ) {
                    quantityCache.clear()
                    spendingCache.clear()
                    stockRawCache.clear()
                }
                snapshot.units?.let { unitsCache[value.mint] = it }
                snapshot.holding?.let { quantityCache[identity] = it }
                snapshot.spending?.let { spendingCache[identity] = it }
                snapshot.raw?.let { stockRawCache[identity] = it }
                renderBalances(value, identity, pay, loading = false)
                syncPercentage()
                renderSide()
                // A quote that was skipped while balances were unknown is started now, unless one
                // is running or already shown.
                if (!submitting && !quoting && preview == null &&
                    !binding.xBuyAmount.text.isNullOrBlank()
                ) {
                    scheduleQuote()
                }
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // On failure, cached values are redrawn. A missing holding then shows the network
                // message instead of loading.
                if (stock == value && identity == holdingsIdentity(value)) {
                    renderBalances(value, identity, pay, loading = false)
                }
            } finally {
                // Percent buttons and the confirm button are refreshed on every outcome, including
                // cancellation, as long as the view and identity still match.
                if (view != null && stock == value && identity == holdingsIdentity(value)) {
                    updatePercentAvailability()
                    renderPrimaryAction()
                }
            }
        }
    }

    private fun renderBalances(
        value: XStock,
        identity: String,
        asset: StockPaymentAsset,
        loading: Boolean,
    ) {
        val balances = balances(value, identity)
        val holding = balances.holding
        // Shows the holding when known. Otherwise it shows loading or, after a load, the network
        // message.
        binding.xBuyHoldingStatus.text = holding?.let {
            getString(
                R.string.x_buy_holding,
                it.stripTrailingZeros().toPlainString(),
                value.symbol,
            )
        } ?: getString(
            if (loading) R.string.x_trade_holdings_loading else R.string.x_buy_network
        )
        // Sell shows stock available in its own symbol, buy shows spendable payment asset.
        val available = balances.available(side)
        binding.xBuyAvailable.text = getString(
            R.string.x_stock_available,
            available?.stripTrailingZeros()?.toPlainString() ?: "—",
            if (side == StockSide.SELL) value.symbol else asset.name,
        )
        renderHoldingValue()
        updatePercentAvailability()
        renderPrimaryAction()
    }

    private fun chooseStock() {
        val stocks = XStockCatalog.stocks
        // Kept so onDestroyView can dismiss the dialog if it is still open.
        picker = AlertDialog.Builder(requireContext())
            .setTitle(R.string.aex_trade_equities)
            .setSingleChoiceItems(
                stocks.map { "${it.symbol}  ·  ${it.displayName(AppUtil.getCurrentLocale())}" }
                    .toTypedArray(),
                stocks.indexOf(stock),
            ) { dialog, index ->
                dialog.dismiss()
                // Ignored during submission or when the same stock is picked again. Otherwise the
                // amount and quote are cleared before the screen redraws for the new stock.
                if (submitting || stock == stocks[index]) return@setSingleChoiceItems
                stock = stocks[index]
                binding.xBuyAmount.text?.clear()
                invalidate()
                updateSelected()
                startMarkets()
                loadHoldings()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showChart() {
        val value = stock ?: return
        // Toggles the chart. Binding it only while visible keeps a hidden chart paused.
        val visible = binding.xStockChart.visibility != View.VISIBLE
        binding.xStockChart.visibility = if (visible) View.VISIBLE else View.GONE
        binding.xBuyMarket.isSelected = visible
        binding.xBuyMarket.setText(
            if (visible) R.string.x_chart_collapse else R.string.x_perps_trade_chart
        )
        if (visible) {
            binding.xStockChart.bind(viewLifecycleOwner, value)
        } else {
            binding.xStockChart.pause()
        }
    }

    override fun onDestroyView() {
        // Dismisses the picker and releases the icon and chart, so none of them outlive the view.
        picker?.dismiss()
        binding.xBuyIcon.setImageDrawable(null)
        binding.xStockChart.release()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_MINT, selectedMint)
    }

    companion object {
        /**
         * Used both as the argument key and as the saved-state key for the selected mint.
         */
        const val EXTRA_MINT = "x_stock_mint"

        /**
         * Draws one market stream state for the selected stock. The same ticker holder is passed each
         * time, so repeated emissions of one ticker value do not rebuild quotes.
         */
        internal fun renderStream(
            fragment: XStockBuyFragment,
            value: XStock,
            ticker: Ref.ObjectRef<StockTicker?>,
            state: XStockMarketStream.State,
        ): Unit = with(fragment) {
            // States that arrive while paused or for a previously selected stock are ignored.
            if (!isResumed() || stock != value) return@with
            state.book?.let(binding.xStockMarketPanel::showBook)
            state.prints?.let(binding.xStockMarketPanel::showTrades)
            // The ticker is compared by value with the last one drawn. Only a changed ticker
            // updates the quote and redraws the selection.
            state.ticker?.takeIf { ticker.element != it.value }?.let {
                ticker.element = it.value
                quotes = quotes + (
                    value.mint to XStockQuote(value, it.value.price, it.value.dayChange)
                )
                updateSelected()
            }
            if (state.book != null) {
                binding.xStockMarketPanel.streamStatus(state.live, state.receivedAt)
            }
            if (state.ticker != null) {
                val status = getString(
                    if (state.live) R.string.x_market_live_ws else R.string.x_market_reconnecting
                ) + " · USD · ${getString(R.string.x_trade_day_period)}"
                // The status text is written only when it differs, so repeated stream states do
                // not reset the view.
                if (binding.xStocksStatus.text.toString() != status) {
                    binding.xStocksStatus.text = status
                }
            }
        }
    }

    private class PickerHolder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Shows a bottom sheet for closing all or part of a perpetual position at market. open() builds
 * the views, shows the sheet and calls loadPosition, which fetches a fresh snapshot, checks that
 * it still belongs to the same user, wallet and address and that the position keeps its side, then
 * unlocks the quantity field and presets and calls prepare. prepare validates the typed size,
 * waits briefly, asks the service for a prepared order and publishes it into a TradeReview tagged
 * with a revision, then schedules a re-price for when it expires. controls redraws enabled state,
 * colors and the button label from the shared loading, failure, decimals and review fields. The
 * submit button takes the published order and passes it to onSubmit.
 */
package xyz.evvario.wallet.trading.perps

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.trading.TradeReview

/**
 * isCurrent is checked before each load, price and submit. When it returns false, controls
 * disables the input and submission.
 */
class PerpPositionCloseDialog(
    private val parent: Fragment,
    private val service: HyperliquidNativeTradingService,
    private val original: PerpPosition,
    private val userId: String,
    private val walletId: String,
    private val address: String,
    private val isCurrent: () -> Boolean,
    private val onSubmit: (PreparedNativeOrder) -> Unit
) : BottomSheetDialog(parent.requireContext()) {
    /**
     * A getter, so each launch uses the parent's current view lifecycle scope, and the coroutines
     * are cancelled when that view is destroyed. It must only be read while the fragment has a
     * view.
     */
    private val scope: LifecycleCoroutineScope get() = parent.viewLifecycleOwner.lifecycleScope
    private val quantity = EditText(context)
    private val summary = label("", 12f, R.color.t4).apply { minLines = 2 }
    private val positionLabel = label("", 12f, R.color.t4).apply { minLines = 1 }
    private val submit = Button(context)
    private val presets = mutableListOf<TextView>()
    private val review = TradeReview<PreparedNativeOrder>()
    /**
     * Starts as the position passed in and is replaced by the position from the snapshot once
     * loadPosition succeeds. closeSize and closeInput are called on this value.
     */
    private var position = original
    /**
     * Null until a snapshot loads. While null, the field and presets stay disabled, preset taps
     * and prepare do nothing, and retry reloads instead of re-pricing.
     */
    private var decimals: Int? = null
    private var unit = ""
    /**
     * True while a load or pricing coroutine is in flight. It blocks submit and switches the
     * button label to the pricing text.
     */
    private var loading = false
    // Set while the quantity field is filled programmatically, so no re-pricing is triggered.
    private var filling = false
    private var failure: PerpReviewFailure? = null
    /**
     * The running load or prepare coroutine. It is cancelled by invalidate and on dismiss.
     */
    private var job: Job? = null
    /**
     * The timer that re-prices when the published order expires.
     */
    private var expiry: Job? = null
    /**
     * Converts dp to pixels with the screen density, truncating toward zero.
     */
    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()
    private fun color(value: Int) = ContextCompat.getColor(context, value)
    private fun label(value: String, size: Float = 14f, colorId: Int = R.color.t1) = TextView(context).apply { text = value; textSize = size; setTextColor(color(colorId)) }

    fun open() {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(14), dp(20), dp(16))
            setBackgroundColor(color(R.color.bg1))
        }
        root.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(label("${context.getString(
                if (original.isLong) R.string.x_position_close_long else R.string.x_position_close_short
            )} · ${original.symbol}", 18f), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(label("×", 26f).apply {
                gravity = Gravity.CENTER
                contentDescription = context.getString(android.R.string.cancel)
                setOnClickListener { dismiss() }
            }, LinearLayout.LayoutParams(dp(44), dp(44)))
        })
        positionLabel.setPadding(0, dp(8), 0, dp(16))
        root.addView(positionLabel)
        root.addView(label(context.getString(R.string.x_position_close_quantity), 12f, R.color.t4))
        quantity.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        quantity.filters = arrayOf(InputFilter.LengthFilter(32))
        quantity.setSingleLine()
        quantity.textSize = 22f
        quantity.setTextColor(color(R.color.t1))
        quantity.setBackgroundResource(R.drawable.bg_bg2_round_4)
        quantity.setPadding(dp(12), 0, dp(12), 0)
        quantity.contentDescription = quantity.context.getString(R.string.x_position_close_quantity)
        // This text is set before the watcher is attached, so it does not trigger prepare. The
        // field stays disabled until the snapshot arrives.
        quantity.setText(original.size.stripTrailingZeros().toPlainString())
        quantity.isEnabled = false
        quantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Every user edit and every preset tap re-prices. loadPosition sets filling around
                // its own setText so the fill is not priced twice.
                if (!filling) prepare()
            }
        })
        root.addView(quantity, LinearLayout.LayoutParams(-1, dp(52)).apply { topMargin = dp(8) })
        root.addView(LinearLayout(context).apply {
            setPadding(0, dp(10), 0, 0)
            for (percent in listOf(25, 50, 75, 100)) {
                val preset = label("$percent%", 13f).apply {
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.bg_bg2_round_4)
                    isEnabled = false
                    isClickable = true
                    isFocusable = true
                    setOnClickListener {
                        // Taps are ignored until the size decimals are known.
                        val currentDecimals = decimals ?: return@setOnClickListener
                        try {
                            // The new text fires the watcher, which calls prepare. If closeSize
                            // throws, pending work is cleared and the error is shown instead.
                            quantity.setText(position.closeSize(percent, currentDecimals).toPlainString())
                        } catch (e: Exception) {
                            invalidate()
                            summary.text = PerpDisplayText.error(context, e.message)
                            controls()
                        }
                    }
                }
                presets += preset
                addView(preset, LinearLayout.LayoutParams(0, dp(40), 1f).apply { if (percent != 100) marginEnd = dp(8) })
            }
        })
        root.addView(label(context.getString(R.string.x_perps_compact_close_rule), 11f, R.color.t4).apply {
            setPadding(0, dp(12), 0, dp(8))
        })
        summary.setLineSpacing(dp(4).toFloat(), 1f)
        root.addView(summary)
        submit.isAllCaps = false
        submit.textSize = 15f
        submit.setTextColor(color(R.color.bg1))
        submit.backgroundTintList = null
        // Closing a long uses the red background and closing a short the green one, the same
        // choice controls() makes when not blocked.
        submit.setBackgroundResource(if (original.isLong) R.drawable.bg_red_round_4 else R.drawable.bg_green_round_4)
        submit.setOnClickListener {
            if (!isCurrent() || loading) return@setOnClickListener
            // After a retryable failure the button retries the step that failed: a reload if no
            // snapshot has loaded, otherwise a re-price.
            if (failure == PerpReviewFailure.RETRYABLE) {
                if (decimals == null) loadPosition() else prepare()
                return@setOnClickListener
            }
            if (failure != null) return@setOnClickListener
            // Does nothing when the review yields no order for the current time.
            val current = review.take(System.currentTimeMillis()) ?: return@setOnClickListener
            submit.isEnabled = false
            // The dialog is dismissed before onSubmit, and the dismiss listener then cancels the
            // timers and invalidates the review. The order has already been taken into current, so
            // it still reaches onSubmit.
            dismiss()
            onSubmit(current)
        }
        root.addView(submit, LinearLayout.LayoutParams(-1, dp(50)).apply { topMargin = dp(18) })
        setContentView(ScrollView(context).apply { addView(root) })
        setOnDismissListener {
            job?.cancel()
            expiry?.cancel()
            review.invalidate()
        }
        // Opens the sheet fully expanded and skips the collapsed state when it is dragged down.
        setOnShowListener {
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).apply { state = BottomSheetBehavior.STATE_EXPANDED; skipCollapsed = true }
            }
        }
        show()
        loadPosition()
    }

    /**
     * Stops both coroutines, clears the published review, and resets failure and loading. Load and
     * prepare call it first, so no earlier run's timer or pending order outlives a new attempt.
     */
    private fun invalidate() {
        job?.cancel()
        expiry?.cancel()
        review.invalidate()
        failure = null
        loading = false
    }

    private fun loadPosition() {
        invalidate()
        loading = true
        controls()
        summary.setText(R.string.x_position_close_loading)
        job = scope.launch {
            try {
                val snapshot = PerpReviewPreparation.run { service.load(original.symbol) }
                // The snapshot must match the dialog's user, wallet and address. The address is
                // compared without regard to case.
                if (!isCurrent() || snapshot.userId != userId || snapshot.walletId != walletId || !snapshot.address.equals(address, ignoreCase = true)) {
                    error(context.getString(R.string.x_perps_trade_account_changed))
                }
                // singleOrNull gives null when the symbol is missing or appears more than once.
                // Both cases end in the position-changed error below.
                val current = snapshot.positions.singleOrNull { it.symbol == original.symbol }
                // The held-position text is set before the availability check, so the user still
                // sees the holding when closing is blocked.
                if (current != null) positionLabel.text = context.getString(
                    R.string.x_position_close_held,
                    context.getString(if (current.isLong) R.string.x_position_long else R.string.x_position_short),
                    current.leverage,
                    current.size.stripTrailingZeros().toPlainString(),
                    current.symbol
                )
                PerpReviewFailure.requireAvailable(snapshot.blockReason)
                // Fails when the position is gone or has flipped between long and short.
                if (current == null || current.isLong != original.isLong) error(context.getString(R.string.x_position_changed))
                position = current
                decimals = snapshot.sizeDecimals
                unit = snapshot.collateralSymbol ?: ""
                filling = true
                quantity.setText(current.size.stripTrailingZeros().toPlainString())
                filling = false
                positionLabel.text = context.getString(
                    R.string.x_position_close_available,
                    context.getString(if (current.isLong) R.string.x_position_long else R.string.x_position_short),
                    current.leverage, current.size.stripTrailingZeros().toPlainString(), current.symbol
                )
                quantity.isEnabled = true
                presets.forEach { it.isEnabled = true }
                // Cleared before calling prepare so that invalidate inside prepare does not cancel
                // this coroutine, which is still running.
                job = null
                loading = false
                prepare()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                loading = false
                failure = PerpReviewFailure.from(e)
                summary.text = PerpDisplayText.error(context, e.message)
                controls()
            }
        }
    }

    private fun prepare() {
        invalidate()
        // Without decimals, nothing is priced and the summary is left unchanged.
        val currentDecimals = decimals ?: return
        val input = try {
            if (!isCurrent()) error(context.getString(R.string.x_perps_trade_account_changed))
            val raw = quantity.text.toString().trim()
            // Accepts only digits with an optional fractional part: "0.5" passes, while ".5",
            // "1.", "-1" and "1e3" are rejected with the invalid-quantity message.
            require(raw.matches(Regex("[0-9]+(?:\\.[0-9]+)?"))) { context.getString(R.string.x_perps_quantity_invalid) }
            val amount = BigDecimal(raw)
            PerpOrderMinimum.requireValid(amount, null, currentDecimals, true, position.symbol)
            position.closeInput(amount)
        } catch (e: Exception) {
            failure = PerpReviewFailure.from(e)
            summary.text = PerpDisplayText.error(context, e.message)
            controls()
            return
        }
        // Captured so that results, errors and the loading reset from this run apply only while
        // the review still has this revision.
        val revision = review.revision
        loading = true
        summary.setText(R.string.x_perps_trade_preparing)
        controls()
        job = scope.launch {
            try {
                // Debounce: each keystroke calls prepare, which cancels the job still waiting
                // here. Only the last edit within 350 ms reaches the service.
                delay(350)
                val prepared = PerpReviewPreparation.run { service.prepare(input) }
                // Rejects a result that does not match the request: a different account, different
                // input, an order that is not reduce-only, or one that carries a leverage change.
                if (!isCurrent() || prepared.userId != userId || prepared.walletId != walletId || !prepared.address.equals(address, ignoreCase = true)
                    || prepared.input != input || !prepared.input.reduceOnly || prepared.leverageAction != null) {
                    error(context.getString(R.string.x_position_changed))
                }
                if (isShowing && review.publish(revision, prepared, prepared.order.expiresAfter)) {
                    // The fee shown is size times limit price times the maximum fee rate, rounded
                    // up to 6 places. For example, 3 × 7 × 0.0000001 = 0.0000021 becomes 0.000003,
                    // and 1.5 × 100 × 0.00035 shows as 0.0525.
                    val gross = prepared.size
                        .multiply(prepared.limitPrice)
                        .multiply(prepared.maximumFeeRate)
                        .setScale(6, RoundingMode.UP)
                        .stripTrailingZeros()
                        .toPlainString()
                    // A buy shows the maximum buy price label and a sell shows the minimum sell
                    // price label.
                    val bound = context.getString(
                        if (input.isBuy) R.string.x_position_max_buy_price else R.string.x_position_min_sell_price
                    )
                    summary.text = context.getString(
                        R.string.x_perps_compact_close_review,
                        bound,
                        prepared.limitPrice.toPlainString(),
                        unit,
                        gross
                    )
                    // Re-price once the prepared order expires.
                    expiry = scope.launch {
                        // Waits until the order's expiry time, or not at all if that time has
                        // already passed.
                        delay((prepared.order.expiresAfter - System.currentTimeMillis()).coerceAtLeast(0))
                        // Re-prices only if no newer edit or reload has replaced this revision in
                        // the meantime.
                        if (isShowing && review.revision == revision) prepare()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Errors from a run that a newer revision has replaced are dropped.
                if (review.revision == revision) {
                    failure = PerpReviewFailure.from(e)
                    summary.text = PerpDisplayText.error(context, e.message)
                }
            } finally {
                // Only the run for the current revision clears loading and redraws the controls,
                // so a stale run cannot unlock the button during newer pricing.
                if (review.revision == revision) {
                    loading = false
                    controls()
                }
            }
        }
    }

    private fun controls() {
        val retryable = failure == PerpReviewFailure.RETRYABLE
        val blocked = failure == PerpReviewFailure.BLOCKED
        // The field stays editable after retryable or invalid failures so the user can correct the
        // input, but not when closing is blocked.
        quantity.isEnabled = isCurrent() && decimals != null && !blocked
        presets.forEach { it.isEnabled = quantity.isEnabled; it.alpha = if (it.isEnabled) 1f else 0.4f }
        // Submit is enabled for a retry, or when there is no failure and the review still holds an
        // order that is valid at this moment.
        submit.isEnabled = isCurrent() && !loading && (retryable || (failure == null && review.current(System.currentTimeMillis()) != null))
        submit.alpha = if (submit.isEnabled) 1f else 0.4f
        submit.setBackgroundResource(when {
            blocked -> R.drawable.bg_bg2_round_4
            original.isLong -> R.drawable.bg_red_round_4
            else -> R.drawable.bg_green_round_4
        })
        submit.setTextColor(color(if (blocked) R.color.t4 else R.color.bg1))
        // The label is chosen in priority order: pricing, then blocked, then retry, then invalid
        // input, then the market-close text for the side.
        submit.setText(when {
            loading -> R.string.x_perps_compact_pricing
            blocked -> R.string.x_position_close_unavailable
            retryable -> R.string.x_perps_review_retry
            failure == PerpReviewFailure.INVALID -> R.string.x_perps_review_check_input
            original.isLong -> R.string.x_position_market_close_long
            else -> R.string.x_position_market_close_short
        })
    }
}

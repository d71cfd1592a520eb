package xyz.evvario.wallet.trading.perps

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.R
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.TradeAmountMath
import xyz.evvario.wallet.util.AppUtil

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    @Inject lateinit var trades: HyperliquidNativeTradingService

    private var leverageDialog: BottomSheetDialog? = null
    private var isBuy = true
    private var leverageEdited = false
    private var percentageFill = false
    private var actionBusy = false
    private var chosenLeverage = 1
    private var marketMaxLeverage = 1
    private var snapshot: PerpTradingSnapshot? = null
    private var selectedSymbol = ""
    private var accountIdentity: AccountIdentity? = null

    private fun fillPercentage(percent: Int) {
        if (!isPageResumed || actionBusy) return
        val current = snapshot?.takeIf { it.symbol == selectedSymbol } ?: return
        // A snapshot older than 30 seconds is not used for sizing; the fill is dropped, a status
        // is shown and polling restarts, so the user taps again once fresh data arrives.
        if (System.currentTimeMillis() - current.updatedAt > 30_000L) {
            binding.actionStatus.setText(R.string.x_available_updating)
            startPolling()
            return
        }
        val maximum = percentageMaximum()
        // No maximum can come from a missing or non-positive limit price, so in limit mode that
        // input gets flagged; any other cause returns silently.
        if (maximum == null) {
            if (!isMarket) {
                val price = binding.limitPriceInput.text?.toString()?.toBigDecimalOrNull()
                if (price?.signum() != 1) binding.limitPriceInput.error = getString(R.string.x_perps_trade_price_hint)
            }
            return
        }
        val amount = TradeAmountMath.portion(maximum, percent, current.sizeDecimals)
        // percentageFill is true only while this programmatic setText runs.
        percentageFill = true
        binding.sizeInput.setText(amount.toPlainString())
        binding.sizeInput.setSelection(binding.sizeInput.length())
        percentageFill = false
        binding.sizePercent.select(percent)
    }

    private fun percentageMaximum(): BigDecimal? {
        // Sizing needs a snapshot for the shown symbol and an account that is still the selected
        // login and wallet; otherwise there is no maximum.
        val current = snapshot?.takeIf { it.symbol == selectedSymbol }
            ?.takeIf { accountIdentity?.isCurrentSelection() == true }
            ?: return null
        // Index 0 of the per-side lists is the buy side, index 1 the sell side.
        val sideIndex = if (isBuy) 0 else 1
        val available = current.availableBySide.getOrNull(sideIndex) ?: return null
        val feeRate = current.maximumFeeRate ?: return null
        // A buy is priced against the best ask and a sell against the best bid.
        val marketPrice = if (isBuy) current.asks.firstOrNull()?.price else current.bids.firstOrNull()?.price
        val matchPrice = marketPrice?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return null
        val referencePrice = if (isMarket) {
            HyperliquidOrderCodec.marketLimitPrice(
                current.sizeDecimals, matchPrice, isBuy,
            )
        } else {
            binding.limitPriceInput.text?.toString()?.toBigDecimalOrNull()
                ?.takeIf { it.signum() > 0 } ?: return null
        }
        // The precomputed maximum is only valid for the leverage the snapshot was taken at, so it
        // is dropped once the user picks another.
        val calculatedMaximum = current.maximumSizeBySide.getOrNull(sideIndex)
            .takeIf { current.currentLeverage == chosenLeverage }
        return TradeAmountMath.perpMaximum(
            available, referencePrice, chosenLeverage, feeRate, calculatedMaximum, current.sizeDecimals,
        )
    }

    private fun syncPercentage() {
        val maximum = percentageMaximum()
        val amount = binding.sizeInput.text?.toString()?.toBigDecimalOrNull()
        binding.sizePercent.select(TradeAmountMath.percent(amount, maximum))
    }

    private fun renderLeverage() {
        // A dash is shown until the user picks a value or the snapshot reports the account's
        // leverage.
        binding.leverageSelector.text = if (leverageEdited || snapshot?.currentLeverage != null)
            "${chosenLeverage}×  ▾" else "—×  ▾"
    }

    private fun showLeveragePicker() {
        if (!isPageResumed || actionBusy) return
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
            // Progress is zero-based: leverage 1..maximum maps to 0..maximum-1, e.g. maximum 40
            // gives progress 0..39.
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
                // Out-of-range or already matching values leave the slider alone; the typed text
                // is checked again on apply.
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
        // Presets above the market maximum are dropped and the maximum itself is appended; e.g.
        // maximum 40 gives 1, 3, 5, 10, 20, 40, and maximum 100 keeps a single 100.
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
                // Rejects empty text and anything outside 1..maximum before the leverage is
                // changed.
                if (value == null || value !in 1..maximum) {
                    input.error = "1–$maximum"
                    return@setOnClickListener
                }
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

    private fun smallText(value: String, textColor: Int) = TextView(requireContext()).apply {
        text = value
        textSize = 11.5f
        typeface = binding.marketSource.typeface
        setTextColor(color(textColor))
    }

    private fun color(id: Int) =
        ContextCompat.getColor(requireContext(), id)

    /**
     * Truncates toward zero, e.g. 20 at density 2.625 gives 52.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * Position 1 of the order type spinner is the market order.
     */
    private val isMarket get() = binding.orderTypeSpinner.selectedItemPosition == 1
    /**
     * Non-numeric text is shown as given.
     */
    private fun formatPrice(value: String) = value.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString().orEmpty().ifBlank { value }

    private fun positiveDecimal(raw: String): String? {
        val value = raw.trim()
        // Accepts plain digits with an optional point, such as "2", "2." or ".5"; signs, exponents
        // and more than 32 characters are rejected.
        if (value.length !in 1..32 || !DECIMAL.matches(value)) return null
        // Zero is rejected, and the result is normalised, e.g. "0.500" becomes "0.5".
        return value.toBigDecimalOrNull()
            ?.takeIf { it > BigDecimal.ZERO }
            ?.stripTrailingZeros()
            ?.toPlainString()
    }

    private fun errorText(error: Exception) = PerpDisplayText.error(requireContext(), error.message)

    private fun configureSpinner(spinner: Spinner, values: List<String>) {
        // The value list is kept in the tag, so an equal list keeps the existing adapter and
        // selection.
        if (spinner.tag == values) return
        spinner.tag = values
        val context = requireContext()
        spinner.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, values) {
            private fun bind(position: Int, recycled: View?, parent: ViewGroup): View {
                val view = recycled as? TextView ?: smallText("", R.color.t2).apply {
                    setSingleLine()
                    // Only the closed spinner view is centered; drop-down rows keep the default
                    // gravity.
                    if (parent is Spinner) gravity = Gravity.CENTER
                }
                view.text = values[position]
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = bind(position, convertView, parent)
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = bind(position, convertView, parent)
        }
    }

    private data class AccountIdentity(val userId: String, val walletId: String, val address: String) {
        /**
         * The address is lowercased with Locale.ROOT so the key does not depend on device locale
         * and two identities differing only in address case match.
         */
        val key = "$userId/$walletId/${address.lowercase(Locale.ROOT)}"

        val complete get() = userId.isNotBlank() && walletId.isNotBlank() && address.isNotBlank()

        fun matches(other: AccountIdentity?) = other != null && key == other.key

        /**
         * Checks user and wallet only; the address is not compared.
         */
        fun isCurrentSelection(): Boolean {
            val login = AppUtil.getLoginUser() ?: return false
            return login.uid == userId && STManager.getInstance().user.getCurrentWallet() == walletId
        }
    }

    companion object {
        private val DECIMAL = Regex("""(?:\d+(?:\.\d*)?|\.\d+)""")

        fun newInstance(symbol: String = ""): PerpetualTradeFragment = PerpetualTradeFragment().apply {
            arguments = Bundle().apply { putString("symbol", symbol) }
        }
    }
}

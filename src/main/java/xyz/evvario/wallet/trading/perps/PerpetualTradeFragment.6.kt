package xyz.evvario.wallet.trading.perps

import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    private var viewBinding: FragmentPerpetualTradeBinding? = null
    private var snapshot: PerpTradingSnapshot? = null
    private var accountIdentity: AccountIdentity? = null
    private var isBuy = true
    private var foreground = false
    private var actionBusy = false
    private var polling: Job? = null
    private var action: Job? = null
    private var protectionDialog: AlertDialog? = null

    private fun prepareManagement(
        onReady: () -> Unit,
        onError: (String) -> Unit,
        canContinue: () -> Boolean,
        prepare: suspend () -> PreparedNativeOrder,
    ): Job? {
        val owner = accountIdentity ?: return null
        // Null means nothing was started: no account, another action still running, or the caller
        // declined. Callers must restore their own controls in that case.
        if (!canActFor(owner) || action?.isActive == true || !canContinue()) return null
        actionBusy = true
        // Polling stays paused while the action runs.
        polling?.cancel()
        invalidateReview()
        updateControls()
        val job = viewLifecycleOwner.lifecycleScope.launch {
            var prepared: PreparedNativeOrder? = null
            try {
                binding.actionStatus.text = getString(R.string.x_trade_checking_order)
                // Preparation is limited to 45 seconds.
                val order = withTimeout(45_000L) { prepare() }
                val preparedIdentity = AccountIdentity(order.userId, order.walletId, order.address)
                // The prepared order must belong to the account that is still selected
                check(owner.matches(preparedIdentity) && owner.isCurrentSelection()) {
                    getString(R.string.x_perps_trade_account_changed)
                }
                prepared = order
            } catch (e: CancellationException) {
                // Cancellation must propagate so the coroutine stops and a dismissed dialog or
                // destroyed view is not reported as an order error.
                throw e
            } catch (e: Exception) {
                binding.actionStatus.text = errorText(e)
                onError(errorText(e))
            } finally {
                actionBusy = false
                action = null
                updateControls()
                if (prepared == null && foreground) startPolling()
            }
            val order = prepared
            // Checked again after the suspension, since the account selection or the dialog may
            // have changed while preparing.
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

    private fun openPositionProtection(position: PerpPosition) {
        val owner = accountIdentity ?: return
        // Only one protection dialog is shown at a time.
        if (!canActFor(owner) || protectionDialog?.isShowing == true) return

        val content = android.widget.LinearLayout(requireContext()).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(dp(20), dp(8), dp(20), 0)
        }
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

        // Shows the trigger price of the single matching reduce-only order, if there is exactly one
        fun fill() {
            val kind = if (kindSpinner.selectedItemPosition == 0) {
                PerpOpenOrder.Kind.TAKE_PROFIT
            } else {
                PerpOpenOrder.Kind.STOP_LOSS
            }
            // With zero or several matching orders, the field is left empty rather than picking
            // one.
            val existing = snapshot?.openOrders?.singleOrNull {
                // A protective order closes the position, so it sits on the opposite side, e.g. a
                // sell order for a long position.
                it.symbol == position.symbol && it.kind == kind && it.reduceOnly && it.isBuy != position.isLong
            }
            triggerInput.setText(existing?.triggerPrice?.stripTrailingZeros()?.toPlainString().orEmpty())
        }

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

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.x_trade_protection_title, position.symbol))
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.x_trade_save, null)
            .create()
        protectionDialog = dialog

        fun editable(enabled: Boolean) {
            triggerInput.isEnabled = enabled
            kindSpinner.isEnabled = enabled
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
        }

        var job: Job? = null
        // Dismissing during preparation cancels it. The identity check stops this from clearing a
        // newer dialog's reference.
        dialog.setOnDismissListener {
            if (job?.isActive == true) {
                job?.cancel()
                if (viewBinding != null) binding.actionStatus.text = ""
            }
            if (protectionDialog === dialog) protectionDialog = null
        }
        dialog.setOnShowListener {
            dialog.window?.setBackgroundDrawable(ColorDrawable(color(R.color.bg1)))
            // Replacing the click listener after show keeps the dialog open when the input is
            // invalid, instead of the default dismiss-on-click.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val trigger = triggerInput.text.toString().trim()
                // The trigger must parse and be strictly positive, so "0", "-1" and "abc" are all
                // rejected.
                if (trigger.toBigDecimalOrNull()?.signum() != 1) {
                    triggerInput.error = getString(R.string.x_trade_trigger_invalid)
                    return@setOnClickListener
                }
                // Spinner position 0 is take profit, matching the adapter order.
                val kind = if (kindSpinner.selectedItemPosition == 0) "tp" else "sl"
                editable(false)
                job = prepareManagement(
                    {
                        // Cleared before dismissing because this runs inside the still-active job,
                        // and the dismiss listener would otherwise cancel it mid-submit.
                        job = null
                        dialog.dismiss()
                    },
                    { editable(true) },
                    { dialog.isShowing }
                ) {
                    viewModel.prepareProtection(position, kind, trigger)
                }
                if (job == null) editable(true)
            }
        }
        dialog.show()
    }

    private fun submitPreparedOrder(prepared: PreparedNativeOrder, owner: AccountIdentity) {
        if (!canActFor(owner) || action?.isActive == true) return
        actionBusy = true
        invalidateReview()
        if (prepared.operation == PerpOperation.ORDER && !prepared.input.reduceOnly) {
            // The size field is cleared only for new position-opening orders, not for reduce-only
            // ones.
            binding.sizeInput.text?.clear()
        }
        polling?.cancel()
        updateControls()
        action = viewLifecycleOwner.lifecycleScope.launch {
            submitPreparedOrderRequest(owner, prepared)
        }
    }

}

/*
 * Builds and shows a dialog where the user picks a chain, types a token and spender address, and
 * queries the allowance through the view model. The query button checks both addresses, disables
 * the inputs and starts a coroutine in the fragment's view lifecycle scope, which writes the
 * result or a failure message to a status line. Dismissing the dialog cancels that coroutine, and
 * editing any field or changing the chain clears the status.
 */
package xyz.evvario.wallet.fragments

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import xyz.evvario.wallet.R
import xyz.evvario.wallet.viewmodel.TabHomeViewModel

fun Fragment.showTokenApprovals(viewModel: TabHomeViewModel) {
    val context = requireContext()
    // Converts 20dp to pixels; with a density of 2.0 this gives 40px.
    val padding = (20 * resources.displayMetrics.density).toInt()
    val chain = Spinner(context).apply {
        adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            listOf("Ethereum", "BNB Chain"),
        )
    }
    fun addressField(hint: Int) = EditText(context).apply {
        isSingleLine = true
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        setHint(hint)
    }
    val token = addressField(R.string.aex_allowance_token)
    val spender = addressField(R.string.aex_allowance_spender)
    val status = TextView(context).apply {
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, 0)
        listOf(chain, token, spender, status).forEach(::addView)
    }
    val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.grant)
        .setView(content)
        .setPositiveButton(R.string.aex_allowance_query, null)
        .setNegativeButton(R.string.cancel, null)
        .create()
    var job: Job? = null
    dialog.setOnDismissListener { job?.cancel() }
    dialog.show()
    // The dialog's buttons only exist once it is shown, so this lookup has to come after show().
    val query = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

    fun refreshFields(enabled: Boolean) {
        listOf<View>(chain, token, spender, query).forEach { it.isEnabled = enabled }
    }

    // Setting the click listener directly on the button replaces the builder's default, so
    // pressing query does not close the dialog.
    query.setOnClickListener {
        // Position 0 maps to "1" and any other position maps to "56", which follows the order of
        // the spinner's list.
        val chainId = if (chain.selectedItemPosition == 0) "1" else "56"
        val tokenAddress = token.text.toString().trim()
        val allowedAddress = spender.text.toString().trim()
        // Both addresses must be well-formed and not the zero address
        if (!listOf(tokenAddress, allowedAddress).all {
                // The whole string must be "0x" plus 40 hex digits, and at least one of those
                // digits must be nonzero, so "0x" followed by 40 zeros is rejected.
                Regex("0x[0-9a-fA-F]{40}").matches(it) && it.drop(2).any { c -> c != '0' }
            }
        ) {
            status.setText(R.string.aex_allowance_invalid)
            return@setOnClickListener
        }

        status.text = ""
        refreshFields(false)

        // The button stays disabled while a query runs, so no earlier job is still running when
        // this one replaces it.
        job = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val allowance = viewModel.readTokenAllowance(chainId, tokenAddress, allowedAddress)
                status.text = getString(R.string.aex_allowance_result, allowance)
            } catch (c: CancellationException) {
                // Rethrowing keeps a dismissal-triggered cancellation from being shown as an
                // unavailable result.
                throw c
            } catch (e: Exception) {
                status.setText(R.string.aex_allowance_unavailable)
            } finally {
                // Fields are re-enabled only if the dialog is still visible.
                if (dialog.isShowing) refreshFields(true)
            }
        }
    }

    val clearStatus = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            status.text = ""
        }
    }
    token.addTextChangedListener(clearStatus)
    spender.addTextChangedListener(clearStatus)
    chain.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            status.text = ""
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

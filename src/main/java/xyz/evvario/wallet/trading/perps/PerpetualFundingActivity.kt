/*
 * Drives a screen that moves a balance into a perpetuals trading account through the injected
 * funding service: it loads account state, accepts terms, enables the account, quotes a typed
 * amount, submits it and then polls a pending transfer. load() fetches the account and then either
 * starts the tracker for an unfinished transfer or schedules a quote, while perform() wraps the
 * three account actions, cancelling the other jobs and reloading when done. The fields account,
 * quote, busy and actionMessage are shared state that controls() reads to recompute enabled flags
 * and visibility after each change. Async results are dropped unless the activity is resumed and
 * the account owner still matches the logged-in user and current wallet, and a monitor started in
 * onResume resets the screen when that match breaks.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityPerpetualFundingBinding
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.trading.transfer.TransferDisplayText
import xyz.evvario.wallet.util.AppUtil

/**
 * Hilt injects funding through the generated base class, so the field is ready before initUI runs.
 */
@AndroidEntryPoint
class PerpetualFundingActivity : Hilt_PerpetualFundingActivity() {

    @Inject lateinit var funding: CctpFundingService

    internal lateinit var binding: ActivityPerpetualFundingBinding
    /**
     * Last account snapshot accepted by load(); null before the first successful load and after a
     * wallet change, which disables all three actions.
     */
    private var account: PerpFundingAccount? = null
    /**
     * Prepared quote for the current amount text; cleared whenever the amount, account or busy
     * state changes, so submit sends the quote whose fees were last displayed.
     */
    internal var quote: PerpFundingQuote? = null
    /**
     * True while a perform() action runs; it blocks clicks, quoting, tracking and opening
     * documents.
     */
    internal var busy = false
    /**
     * Result text of the last action; load() shows it in preference to the computed eligibility
     * notices.
     */
    internal var actionMessage: String? = null
    /**
     * Each job handle lets a new run cancel the previous one, so at most one job of each kind is
     * active.
     */
    private var loadJob: Job? = null
    private var quoteJob: Job? = null
    private var action: Job? = null
    private var tracker: Job? = null
    private var monitor: Job? = null

    override fun getViewBinding() = binding
    override fun getNavTitle() = getString(R.string.x_funding_title)
    override fun initBinding() {
        binding = ActivityPerpetualFundingBinding.inflate(layoutInflater)
    }

    override fun initUI() {
        binding.fundingSource.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            arrayOf("USDC · Arbitrum One"),
        )
        // The source picker holds a single fixed entry and stays disabled.
        binding.fundingSource.isEnabled = false
        binding.termsLink.setOnClickListener { openDocument("https://app.hyperliquid.xyz/terms") }
        binding.privacyLink.setOnClickListener { openDocument("https://app.hyperliquid.xyz/privacyPolicy") }
        // The consent boxes only re-evaluate the buttons; accepting terms needs both boxes
        // checked.
        binding.termsConsent.setOnCheckedChangeListener { _, _ -> controls() }
        binding.cookieConsent.setOnCheckedChangeListener { _, _ -> controls() }
        binding.fundingAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit cancels the pending quote and restarts the debounce in scheduleQuote.
            override fun afterTextChanged(s: Editable?) = scheduleQuote()
        })
        binding.refreshFunding.setOnClickListener { if (!busy) load() }
        binding.fundingDetailsToggle.setOnClickListener {
            val visible = binding.fundingDetails.visibility != View.VISIBLE
            binding.fundingDetails.visibility = if (visible) View.VISIBLE else View.GONE
            binding.fundingDetailsToggle.setText(
                if (visible) R.string.x_funding_details_hide else R.string.x_funding_details
            )
        }
        binding.acceptTerms.setOnClickListener {
            // The guards are checked again at click time because state can change after controls()
            // last ran.
            val owner = account?.owner ?: return@setOnClickListener
            if (!binding.termsConsent.isChecked || !binding.cookieConsent.isChecked ||
                busy
            ) return@setOnClickListener
            perform {
                // Inside the lambda, this is the activity, which is passed to the service.
                funding.acceptTerms(owner, this)
                actionMessage = getString(R.string.x_fund_terms_done)
            }
        }
        binding.enableAccount.setOnClickListener {
            val owner = account?.owner ?: return@setOnClickListener
            if (busy) return@setOnClickListener
            perform {
                funding.enableStandard(owner, this)
                actionMessage = getString(R.string.x_fund_enabled)
            }
        }
        binding.submitFunding.setOnClickListener {
            val reviewed = quote ?: return@setOnClickListener
            // A quote prepared for a different user or wallet is refused.
            if (busy || !current(reviewed.owner)) return@setOnClickListener
            perform {
                val progress = funding.submit(reviewed, this)
                renderProgress(progress)
                // Clearing the field fires scheduleQuote, which returns early because busy is
                // still true; the reload in perform's finally block then schedules a quote for the
                // empty field, which restores the fee hint when no transfer is pending.
                binding.fundingAmount.text?.clear()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips everything until the UI has been initialized.
        if (!uiInitialized) return
        load()
        monitor?.cancel()
        // Resets the screen when the logged-in user or wallet changes and refreshes stale quotes.
        monitor = lifecycleScope.launch {
            while (isActive) {
                // Polls every 200 ms for an owner change or a stale quote.
                delay(200L)
                val current = account
                if (current != null && !current(current.owner)) {
                    quoteJob?.cancel()
                    loadJob?.cancel()
                    action?.cancel()
                    tracker?.cancel()
                    // Dropping account and quote before controls() disables every action for the
                    // old owner.
                    account = null
                    quote = null
                    controls()
                    actionMessage = null
                    binding.fundingStatus.text = getString(R.string.x_cash_wallet_changed)
                    binding.fundingBalance.text = "—"
                    binding.fundingMargin.text = "—"
                    binding.fundingAddress.text = ""
                    binding.fundingProgress.text = ""
                    binding.fundingHashes.text = ""
                    binding.fundingFees.setText(R.string.x_funding_fee_hint)
                    binding.termsSection.visibility = View.GONE
                    binding.enableAccount.visibility = View.GONE
                    binding.termsConsent.isChecked = false
                    binding.cookieConsent.isChecked = false
                    // Reloads for whichever user and wallet are now current.
                    load()
                }
                val fee = quote
                // A quote older than 75000 ms is re-requested; for example, one prepared 80 s ago
                // is cleared and recalculated, unless an action is running.
                if (fee != null &&
                    System.currentTimeMillis() - fee.preparedAt > 75000L &&
                    !busy
                ) scheduleQuote()
            }
        }
    }

    override fun onPause() {
        // Cancels every job, including the monitor, and drops the quote so a stale quote cannot be
        // submitted after resuming.
        quoteJob?.cancel()
        loadJob?.cancel()
        action?.cancel()
        tracker?.cancel()
        monitor?.cancel()
        quote = null
        if (::binding.isInitialized) controls()
        super.onPause()
    }

    /**
     * Async results are checked against this before they touch the UI.
     */
    private fun active() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isFinishing

    /**
     * True only when both the logged-in uid and the current wallet match the owner.
     */
    internal fun current(owner: PerpFundingOwner) = AppUtil.getLoginUser()?.uid == owner.userId &&
        STManager.getInstance().user.getCurrentWallet() == owner.walletId

    internal fun controls() {
        if (!::binding.isInitialized) return
        val current = account
        // The actions need no running action, a resumed screen and an account whose owner is still
        // current.
        val enabled = !busy && active() && current != null && current(current.owner)
        // A pending transfer counts only while it is not terminal; it locks the amount field and
        // submit.
        val pending = current?.pending?.takeUnless { it.terminal }
        binding.fundingAmount.isEnabled = !busy && pending == null
        binding.refreshFunding.isEnabled = !busy
        binding.termsConsent.isEnabled = !busy
        binding.cookieConsent.isEnabled = !busy
        binding.acceptTerms.isEnabled =
            enabled && current != null && current.regionAllowed &&
                binding.termsConsent.isChecked && binding.cookieConsent.isChecked
        binding.enableAccount.isEnabled =
            enabled && current != null && current.acceptedTerms && current.regionAllowed
        binding.submitFunding.isEnabled = enabled && quote != null && pending == null
        binding.submitFunding.text = if (busy || pending != null) {
            getString(R.string.x_cash_confirming)
        } else getString(R.string.x_funding_submit)
        binding.fundingStatus.visibility = if (binding.fundingStatus.text.isNullOrBlank()) {
            View.GONE
        } else View.VISIBLE
        binding.fundingProgress.visibility = if (binding.fundingProgress.text.isNullOrBlank()) {
            View.GONE
        } else View.VISIBLE
        // The details toggle shows for a quote or any pending transfer, terminal or not; hiding it
        // also collapses the details.
        val showDetails = quote != null || current?.pending != null
        binding.fundingDetailsToggle.visibility =
            if (showDetails) View.VISIBLE else View.GONE
        if (!showDetails) {
            binding.fundingDetails.visibility = View.GONE
            binding.fundingDetailsToggle.setText(R.string.x_funding_details)
        }
    }

    internal fun load() {
        loadJob?.cancel()
        tracker?.cancel()
        quoteJob?.cancel()
        quote = null
        controls()
        loadJob = lifecycleScope.launch {
            try {
                val next = funding.account()
                // The result is discarded if the screen paused or the owner changed during the
                // request.
                if (!active() || !current(next.owner)) return@launch
                // True on the first load or when the owner differs, so consents are not carried
                // over to another account.
                val owner = account?.owner != next.owner
                account = next
                binding.refreshFunding.visibility = View.GONE
                if (owner) {
                    binding.termsConsent.isChecked = false
                    binding.cookieConsent.isChecked = false
                }
                binding.fundingAddress.text = getString(
                    R.string.x_fund_wallet,
                    next.owner.address,
                )
                renderBalance()
                binding.fundingMargin.text = getString(
                    R.string.x_fund_margin,
                    next.margin ?: "—",
                )
                binding.termsSection.visibility =
                    if (next.acceptedTerms) View.GONE else View.VISIBLE
                // The enable button shows only after terms are accepted, with mode "default" and
                // role "user".
                binding.enableAccount.visibility = if (
                    next.acceptedTerms &&
                    next.mode == "default" &&
                    next.role == "user"
                ) View.VISIBLE else View.GONE
                // Priority: action result, then region, terms, service issue and a zero balance;
                // for example, a region block outranks unaccepted terms.
                val notice = actionMessage ?: when {
                    !next.regionAllowed ->
                        getString(R.string.x_trade_eligibility_failed)
                    !next.acceptedTerms ->
                        getString(R.string.x_trade_terms_required)
                    next.issue != null ->
                        TransferDisplayText.error(this@PerpetualFundingActivity, next.issue)
                    next.usdc?.signum() == 0 -> getString(R.string.x_fund_no_usdc)
                    else -> ""
                }
                binding.fundingStatus.text = notice
                next.pending?.let { renderProgress(it) }
                // An unfinished transfer is tracked instead of quoted, since quoting is blocked
                // while it is pending.
                if (next.pending != null && !next.pending.terminal) {
                    startTracker(next.owner)
                } else scheduleQuote()
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that a cancelled load does not show an error.
                throw error
            } catch (error: Exception) {
                binding.fundingStatus.text =
                    TransferDisplayText.error(this@PerpetualFundingActivity, error.message)
                binding.refreshFunding.visibility = View.VISIBLE
            } finally {
                controls()
            }
        }
    }

    private fun renderBalance() {
        // Both labels use the fixed unit text, and the balance shows a dash when it is unknown.
        binding.fundingAmountLabel.text = getString(R.string.x_fund_amount, "USDC")
        binding.fundingBalance.text = getString(
            R.string.x_cash_available,
            account?.usdc?.let(CctpFundingCodec::usdc) ?: "—",
            "USDC",
        )
    }

    private fun scheduleQuote() {
        quoteJob?.cancel()
        quote = null
        controls()
        // Quote and controls are already cleared, so an early return leaves no stale quote.
        if (busy || !active()) return
        val current = account
        if (current?.pending != null && !current.pending.terminal) return
        val amount = binding.fundingAmount.text.toString().trim()
        if (amount.isBlank()) {
            binding.fundingFees.setText(R.string.x_funding_fee_hint)
            return
        }
        binding.fundingFees.setText(getString(R.string.x_cash_calculating))
        quoteJob = lifecycleScope.launch {
            // Debounces typing before requesting a quote.
            delay(600L)
            try {
                val next = funding.prepare(amount)
                // Drops the result if the text changed during the request, an action started, or
                // the owner no longer matches.
                if (!active() || busy || binding.fundingAmount.text.toString().trim() != amount ||
                    !current(next.owner)
                ) return@launch
                quote = next
                binding.fundingFees.text = getString(
                    R.string.x_fund_usdc_quote,
                    CctpFundingCodec.usdc(next.minimumCredit),
                    CctpFundingCodec.usdc(next.amount),
                    CctpFundingCodec.eth(next.maxNetworkFee),
                )
                binding.fundingFeeDetails.text = getString(
                    R.string.x_fund_usdc_details,
                    CctpFundingCodec.usdc(next.amount),
                    CctpFundingCodec.usdc(next.maxFee),
                    CctpFundingCodec.usdc(next.newAccountFee),
                    CctpFundingCodec.usdc(next.activationReserve),
                    CctpFundingCodec.usdc(next.minimumCredit),
                    CctpFundingCodec.eth(next.maxNetworkFee),
                )
                // A fresh quote replaces any earlier status or error message.
                binding.fundingStatus.text = ""
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                binding.fundingFees.text =
                    TransferDisplayText.error(this@PerpetualFundingActivity, error.message)
            } finally {
                controls()
            }
        }
    }

    private fun startTracker(owner: PerpFundingOwner) {
        tracker?.cancel()
        tracker = lifecycleScope.launch {
            var delay = 5000L
            // The loop stops when the job is cancelled, the screen pauses, the owner changes or an
            // action starts.
            while (isActive && active() && current(owner) && !busy) {
                try {
                    // A null result from reconcile ends tracking.
                    val progress = funding.reconcile(owner) ?: break
                    if (!active() || !current(owner)) break
                    renderProgress(progress)
                    if (progress.terminal) {
                        // load() cancels this very job, and break ends the loop without waiting.
                        load()
                        break
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (_: Exception) {
                    // Errors keep the loop polling and show a tracking notice.
                    binding.fundingStatus.setText(R.string.x_cash_tracking)
                }
                controls()
                delay(delay)
                // Polling backs off 5, 10, 15 and 20 seconds, then stays at 20.
                delay = minOf(20000L, delay + 5000L)
            }
        }
    }

    internal fun renderProgress(progress: PerpFundingProgress) {
        val summary = TransferDisplayText.progress(
            this,
            progress.summary,
            progress.terminal,
        )
        binding.fundingProgress.text = summary
        // A missing destination hash shows as a dash.
        binding.fundingHashes.text = getString(
            R.string.x_fund_hashes,
            summary,
            progress.sourceHash,
            progress.destinationHash ?: "—",
        )
    }

    private fun perform(operation: suspend () -> Unit) {
        // Ignores the call while another action runs or the screen is not resumed.
        if (busy || !active()) return
        busy = true
        actionMessage = null
        quoteJob?.cancel()
        loadJob?.cancel()
        tracker?.cancel()
        controls()
        // The other jobs were cancelled above, so no load, quote or tracker updates race with the
        // action.
        action = lifecycleScope.launch {
            try {
                operation()
            } catch (_: TimeoutCancellationException) {
                actionMessage = getString(R.string.x_cash_unknown)
                binding.fundingStatus.text = actionMessage
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                actionMessage = getString(R.string.x_cash_unknown)
                binding.fundingStatus.text = actionMessage
            } finally {
                // Every outcome clears busy and the quote, then reloads so the screen reflects the
                // account's new state.
                busy = false
                quote = null
                controls()
                if (active()) load()
            }
        }
    }

    private fun openDocument(address: String) {
        // Links do not open while an action runs.
        if (!busy) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
    }
}

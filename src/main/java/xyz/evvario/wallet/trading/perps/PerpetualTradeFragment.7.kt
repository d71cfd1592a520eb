package xyz.evvario.wallet.trading.perps

import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    @Inject lateinit var trades: HyperliquidNativeTradingService
    internal var viewBinding: FragmentPerpetualTradeBinding? = null

    internal var accountIdentity: AccountIdentity? = null
    private var receiptIdentity: AccountIdentity? = null
    private var lastSubmission: PerpSubmission? = null
    internal var foreground = false
    private var action: Job? = null
    internal var actionBusy = false
    private var leverageEdited = false
    private var pendingCloid: String? = null
    private var polling: Job? = null
    internal var snapshot: PerpTradingSnapshot? = null
    private var snapshotLoadedAt = 0L
    internal var selectedSymbol = ""

    private fun reconcileOrder() {
        val owner = receiptIdentity ?: return
        // Falls back to the last submission's cloid, so an order that is no longer pending can
        // still be queried again.
        val cloid = pendingCloid ?: lastSubmission?.cloid ?: return
        // Nothing runs while another action is busy or when the receipt belongs to an account that
        // is no longer shown and selected.
        if (!isPageResumed() || actionBusy || !owner.matches(accountIdentity) || !owner.isCurrentSelection()) {
            return
        }
        action = viewLifecycleOwner.lifecycleScope.launch {
            actionBusy = true
            // Polling is stopped so it cannot overlap this query; the finally block restarts it.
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
                // Reset before the view check, so a destroyed view still leaves the fragment free
                // to act again.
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

    internal fun showSubmission(result: PerpSubmission, owner: AccountIdentity) {
        // A result for an account that is no longer selected is not shown, and the existing
        // receipt is cleared too.
        if (!owner.isCurrentSelection() || !owner.matches(accountIdentity)) {
            clearReceipt()
            return
        }
        receiptIdentity = owner
        lastSubmission = result
        // Only a pending result with a non-blank cloid is kept for reconciling; while it is set,
        // canTrade returns false.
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
     * The receipt and the account state are cleared independently, each once its own identity
     * stops being the current selection.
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
     * Both the view lifecycle and the hosting activity must be RESUMED; the foreground flag alone
     * is not enough.
     */
    internal fun isPageResumed(): Boolean =
        foreground &&
            isAdded &&
            viewBinding != null &&
            viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED &&
            activity?.lifecycle?.currentState == Lifecycle.State.RESUMED

}

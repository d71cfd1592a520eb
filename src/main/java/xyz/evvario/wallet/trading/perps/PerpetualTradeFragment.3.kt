package xyz.evvario.wallet.trading.perps

import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding

@AndroidEntryPoint
class PerpetualTradeFragment : Hilt_PerpetualTradeFragment() {
    @Inject
    lateinit var trades: HyperliquidNativeTradingService

    /**
     * Conflated, so many refresh signals collapse into one wake-up and trySend never suspends.
     */
    private val accountRefresh = Channel<Unit>(Channel.CONFLATED)
    private var accountIdentity: AccountIdentity? = null
    private var viewBinding: FragmentPerpetualTradeBinding? = null
    private var polling: Job? = null
    private var accountStream: Job? = null
    private var streamOwner: AccountIdentity? = null
    private var foreground = false
    private var actionBusy = false
    private var pendingCloid: String? = null
    private var receiptIdentity: AccountIdentity? = null
    private var receiptRefresh = false
    private var lastSubmission: PerpSubmission? = null

    // Polls quickly while an order is pending; an account refresh signal wakes the loop early.
    fun startPolling() {
        if (!foreground || actionBusy || viewBinding == null) return
        polling?.cancel()
        polling = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                refreshSnapshot()
                reconcilePendingRead()
                withTimeoutOrNull(if (pendingCloid != null) 3_000L else 30_000L) {
                    accountRefresh.receive()
                }
            }
        }
    }

    private fun observeAccount(owner: AccountIdentity?) {
        if (owner != null && owner.matches(streamOwner) && accountStream?.isActive == true) return
        accountStream?.cancel()
        streamOwner = owner
        if (owner == null || !foreground) return
        accountStream = viewLifecycleOwner.lifecycleScope.launch {
            trades.accountFlowAboveMids(owner.address, POLL_MS)
                .collect { account ->
                    if (!owner.matches(accountIdentity)) return@collect
                    viewBinding?.balanceText?.text = account.withdrawable.formatUsd()
                    render(account)
                }
        }
    }

    // Falls back to the last submission's cloid when a receipt refresh was requested.
    private suspend fun reconcilePendingRead() {
        val identity = receiptIdentity ?: return
        // A pending cloid wins. The last submission's cloid is used only when a receipt refresh
        // was requested and the cloid is not blank.
        val cloid = pendingCloid ?: lastSubmission?.cloid?.takeIf {
            receiptRefresh && it.isNotBlank()
        } ?: return
        if (actionBusy || !identity.isCurrentSelection || !identity.matches(accountIdentity)) return
        // Cleared before the call, so a failed fallback read is not repeated.
        receiptRefresh = false
        try {
            val submission = trades.reconcile(cloid, identity.address, identity.walletId, identity.userId)
            // Checked again after the suspending call, because the fragment, view or selected
            // account may have changed while it ran.
            if (!foreground || viewBinding == null || !identity.isCurrentSelection ||
                !identity.matches(accountIdentity)
            ) return
            showSubmission(submission, identity)
            if (!submission.pending) accountRefresh.trySend(Unit)
        } catch (error: Exception) {
            // Cancellation is rethrown so cancelling the polling job still stops it. Other
            // failures are ignored, and a pending cloid is tried again on the next pass.
            if (error is CancellationException) throw error
        }
    }
}

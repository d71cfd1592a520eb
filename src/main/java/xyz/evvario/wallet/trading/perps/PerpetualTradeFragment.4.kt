package xyz.evvario.wallet.trading.perps

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBinding
import xyz.evvario.wallet.trading.TradeReview
import xyz.evvario.wallet.util.PerpetualCatalog

@AndroidEntryPoint
class PerpetualTradeFragment : Fragment() {
    internal var accountIdentity: AccountIdentity? = null
    private var catalog: PerpetualCatalog? = null
    private var isBuy = true
    internal var selectedSymbol = ""
    internal var snapshot: PerpTradingSnapshot? = null
    private var snapshotLoadedAt = 0L
    internal var publicMarket: PerpMarketStream.State? = null
    internal var foreground = false
    private var leverageEdited = false
    private var reviewJob: Job? = null
    private var pendingCloid: String? = null
    private var receiptIdentity: AccountIdentity? = null
    internal var reviewFailure: PerpReviewFailure? = null

    @Inject
    lateinit var trades: HyperliquidNativeTradingService

    internal var viewBinding: FragmentPerpetualTradeBinding? = null
    internal var chosenLeverage = 1
    internal var marketMaxLeverage = 1

    internal val review = TradeReview<PreparedNativeOrder>()

    /**
     * Loads the account snapshot for the selected market and renders it. On failure the last
     * snapshot of the same selection is kept with the error as its block reason.
     */
    private suspend fun refreshSnapshot() {
        discardReceiptFromAnotherSelection()
        val reset = snapshot?.symbol != selectedSymbol || accountIdentity?.isCurrentSelection() == false
        if (reset) {
            snapshot = null
            binding.accountStatusContainer.visibility = View.GONE
            binding.accountStatus.setText(R.string.x_perps_trade_loading)
            binding.availableMargin.setText(R.string.x_perps_trade_not_loaded)
            binding.accountAddress.setText(R.string.x_perps_trade_not_loaded)
            binding.marginMode.text = "—"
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
            // An empty selection throws here and is reported through the load-failure path below.
            check(selectedSymbol.isNotEmpty()) { getString(R.string.x_perps_trade_catalog_unavailable) }
            renderMarket()
            val symbol = selectedSymbol
            val loaded = trades.load(symbol) { market ->
                withContext(Dispatchers.Main) { applyLoadedMarket(symbol, market) }
            }
            // load suspends, so the fragment may have gone to the background, switched market or
            // lost its view meanwhile; such a result is dropped.
            if (!foreground || selectedSymbol != symbol || viewBinding == null) return
            check(loaded.symbol == symbol) { getString(R.string.x_perps_trade_symbol_mismatch) }
            val loadedIdentity = AccountIdentity(loaded.userId, loaded.walletId, loaded.address)
            // A user's leverage choice does not carry over to a different account.
            if (accountIdentity?.let { !loadedIdentity.matches(it) } == true) leverageEdited = false
            if (accountIdentity == null || loadedIdentity.matches(accountIdentity)) {
                if (receiptIdentity?.let { !loadedIdentity.matches(it) } == true) clearReceipt()
            } else {
                clearReceipt()
            }
            // An incomplete identity is stored as null rather than half-filled.
            val observedIdentity = loadedIdentity.takeIf { it.complete }
            accountIdentity = observedIdentity
            observeAccount(observedIdentity)
            snapshot = loaded
            snapshotLoadedAt = SystemClock.elapsedRealtime()
            renderMarket()
            // A blank id, or one from an incomplete identity, is not tracked as pending.
            pendingCloid = loaded.pendingCloid?.takeIf { it.isNotBlank() && loadedIdentity.complete }
            if (pendingCloid != null) {
                receiptIdentity = loadedIdentity
                binding.actionStatus.setText(R.string.x_perps_trade_pending)
            }
            binding.markPrice.text = formatPrice(loaded.markPrice)
            // Index 0 holds the buy-side amount and 1 the sell side, with availableMargin as
            // fallback. Rounded down to 2 places, then trailing zeros removed: 12.349 shows as
            // 12.34, 10.00 as 10.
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
            binding.accountStatus.setText(
                loaded.blockReason?.takeIf(String::isNotBlank)?.let { PerpDisplayText.error(requireContext(), it) }
                    ?: if (loaded.blockReason != null) {
                        getString(R.string.x_perps_trade_blocked)
                    } else {
                        getString(R.string.x_perps_trade_updated, DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Date(loaded.updatedAt)))
                    },
            )
            binding.accountStatusContainer.visibility = if (loaded.blockReason != null) View.VISIBLE else View.GONE
            if (catalog?.let(PerpetualCatalog::isComplete) == false) {
                binding.marketSource.setText(R.string.x_perps_trade_partial_catalog)
            }
            // A live public stream owns the book; the snapshot's book fills in only otherwise.
            if (publicMarket?.live != true) {
                renderBook(binding.asks, loaded.asks.take(5).reversed(), R.color.red)
                renderBook(binding.bids, loaded.bids.take(5), R.color.green)
            }
            renderPublicMarket()
            renderAccountRows()
            // At least 1, so the coerceIn range below is never empty, which would throw.
            marketMaxLeverage = loaded.maxLeverage.coerceAtLeast(1)
            if (!leverageEdited) loaded.currentLeverage?.let { chosenLeverage = it }
            chosenLeverage = chosenLeverage.coerceIn(1, marketMaxLeverage)
            // Once the chosen value equals the account's leverage, later loads may again overwrite
            // it.
            if (loaded.currentLeverage == chosenLeverage) leverageEdited = false
            renderLeverage()
            syncPercentage()
            if (loaded.blockReason != null) {
                invalidateReview()
                return
            }
            // Schedules only with no valid review, no running review job and no recorded failure.
            if (review.current(System.currentTimeMillis()) == null && reviewJob?.isActive != true && reviewFailure == null) {
                scheduleReview()
            }
        } catch (error: CancellationException) {
            // Cancellation must propagate, not be shown as a load failure by the Exception handler
            // below.
            throw error
        } catch (error: Exception) {
            val message = getString(R.string.x_perps_trade_load_failed, errorText(error))
            // The old snapshot survives only for the same symbol and current account; otherwise it
            // becomes null.
            val kept = snapshot?.takeIf { it.symbol == selectedSymbol && accountIdentity?.isCurrentSelection() == true }
            snapshot = kept?.copy(blockReason = message)
            invalidateReview()
            // The view may be destroyed while loading.
            viewBinding?.let {
                renderQuoteUnits()
                binding.accountStatusContainer.visibility = View.VISIBLE
                binding.accountStatus.text = message
                renderAccountRows()
            }
        } finally {
            if (viewBinding != null) {
                binding.progress.visibility = View.GONE
                updateControls()
            }
        }
    }
}

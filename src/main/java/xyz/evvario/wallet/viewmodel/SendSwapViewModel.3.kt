package xyz.evvario.wallet.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.SwapQuoteRenewal
import xyz.evvario.wallet.util.SwapQuoteReviewGate
import xyz.evvario.wallet.util.SwapReceiveTargetQuote
import xyz.evvario.wallet.util.Web3Util

// This file is an excerpt of SendSwapViewModel: it holds the coroutine that renews a
// Solana swap quote, plus the helpers that snapshot a quote and stage it for review.
// Members used here but declared in the other parts of the class:
//   fun getSendFrom(): WalletAddressEntity
//   fun getFChain(): ChainEntity
//   suspend fun renderQuote()
//   suspend fun loadSolFee()
//   fun requireCurrentReviewSession(): Any
//   fun getQuoteFailure(): MutableLiveData<String>
//   fun getQuoteNeedsRefresh(): MutableLiveData<Boolean>
//   fun getQuoteReviewRequired(): MutableLiveData<Boolean>
//   fun getStatus(): MutableLiveData<String>
class SendSwapViewModel(private val walletService: WalletService) : ViewModel() {

    lateinit var wallet: WalletEntity
    lateinit var data: SwapModel
    internal val quoteReviewGate = SwapQuoteReviewGate()
    private var gasItem: ChainGasModel? = null
    private var quoteFetchedAt: Long = 0

    private fun rememberDisplayedSolQuote() {
        // Only non-bridge quotes built from a quoteRequest are staged; others leave the gate
        // empty.
        if (data.bridge == null && data.quoteRequest != null) {
            quoteReviewGate.stage(
                wallet.wid,
                requireCurrentReviewSession(),
                reviewSnapshot(),
                quoteFetchedAt
            )
        }
    }

    internal suspend fun renewSolQuote() {
        requireCurrentReviewSession()
        // Clear the staged quote first, so a failed renewal leaves no old quote approved for
        // review.
        quoteReviewGate.clear()
        withContext(Dispatchers.Main) {
            quoteReviewRequired.value = false
            quoteFailure.value = ""
        }
        val request = requireNotNull(data.quoteRequest)
        val walletId = wallet.wid
        require(walletService.getCurrentWallet().wid == walletId)
        require(sendFrom.address == request.address)
        var solBalance: BigInteger? = null
        val targetQuoteRequest = if (request.receiveTargetAmount == null) {
            request
        } else {
            val balance = requireNotNull(
                walletService.syncAssetBalance(
                    request.fromChain,
                    request.address,
                    request.fromToken
                )
            )
            // Both amounts must use the same decimals, or the unit conversion would mix scales.
            require(balance.decimals == request.fromDecimals)
            val isMainAsset = Web3Util.isMainAsset(fChain.type, request.fromToken)
            // solBalance is set only when paying with the main asset, so the fee check below runs
            // only then.
            solBalance = if (isMainAsset) SwapReceiveTargetQuote.units(balance.balance) else null
            val spendable = SwapReceiveTargetQuote.spendable(
                balance.balance,
                isMainAsset,
                request.gasPrice
            )
            // Cap the input at whichever is smaller, the spendable balance or the request's own
            // maximum.
            request.copy(
                maxInputAmount = BigInteger(spendable)
                    .min(SwapReceiveTargetQuote.units(requireNotNull(request.maxInputAmount)))
                    .toString()
            )
        }
        val renewedData = SwapQuoteRenewal.renew(
            data.copy(
                isBuy = data.isBuy.orEmpty().ifEmpty { "1" },
                pair = data.pair.orEmpty(),
                swapPrice = data.swapPrice.orEmpty(),
                mev = data.mev.orEmpty(),
                quoteRequest = targetQuoteRequest,
            ),
            { it },
        )
        // elapsedRealtime is monotonic, so quote age is not affected by wall-clock changes.
        val fetchedAt = SystemClock.elapsedRealtime()
        // Recheck the session and the wallet after the suspending fetch, so a quote fetched for a
        // session or wallet that changed meanwhile throws before it replaces data.
        requireCurrentReviewSession()
        require(walletService.getCurrentWallet().wid == walletId)
        data = renewedData
        quoteFetchedAt = fetchedAt
        renderQuote()
        loadSolFee()
        // The main-asset balance must cover the quoted input plus the network fee.
        solBalance?.let { balance ->
            require(
                balance >= BigInteger(data.routerResult!!.fromTokenAmount).add(
                    BigInteger(gasItem!!.getGasPriceByChainId(fChain.chainId))
                )
            )
        }
        withContext(Dispatchers.Main) {
            rememberDisplayedSolQuote()
        }
    }

    /**
     * Throws while gasItem is still null.
     */
    internal fun reviewSnapshot(): List<String> = SwapQuoteReviewGate.snapshot(
        data,
        requireNotNull(gasItem).getGasPriceByChainId(fChain.chainId),
    )

    internal suspend fun stageQuoteReview() {
        // Build the snapshot before switching, then stage it and update the LiveData together on
        // Main.
        val snapshot = reviewSnapshot()
        withContext(Dispatchers.Main) {
            quoteReviewGate.stage(wallet.wid, requireCurrentReviewSession(), snapshot, quoteFetchedAt)
            quoteReviewRequired.value = true
            quoteNeedsRefresh.value = false
            quoteFailure.value = AppUtil.getString(R.string.swap_quote_changed)
            status.value = "success"
        }
    }
}

/*
 * Completes a send after review. It takes a decision from the review gate, clears the
 * review-required flag on the main thread, and sends with the permit if one was granted. Otherwise
 * it renews the quote, then either stages a new review or clears the failure text and sends.
 */
package xyz.evvario.wallet.viewmodel

import android.os.SystemClock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.evvario.wallet.util.SwapQuoteRenewal

internal class SendReviewFlow(private val viewModel: SendSwapViewModel) {
    suspend operator fun invoke() {
        val decision = viewModel.quoteReviewGate.take(
            viewModel.wallet.wid,
            viewModel.requireCurrentReviewSession(),
            viewModel.reviewSnapshot(),
            SystemClock.elapsedRealtime()
        )
        withContext(Dispatchers.Main) { viewModel.quoteReviewRequired.value = false }
        val readyPermit = decision.permit
        if (readyPermit != null) {
            viewModel.sendSol(readyPermit)
        } else {
            // Renew the quote and compare it with the one shown before
            val oldData = viewModel.data
            // Captured before renewal so the old quote and gas price can be compared with the
            // renewed ones; gasItem must be non-null here.
            val oldGas = viewModel.gasItem!!.getGasPriceByChainId(viewModel.fChain.chainId)
            viewModel.renewSolQuote()
            // A review that was already pending forces a new review even when the quote is
            // unchanged.
            if (decision.hadPendingReview ||
                SwapQuoteRenewal.needsReview(
                    oldData,
                    viewModel.data,
                    oldGas,
                    viewModel.gasItem!!.getGasPriceByChainId(viewModel.fChain.chainId)
                )
            ) {
                viewModel.stageQuoteReview()
                withContext(Dispatchers.Main) { viewModel.releaseAction() }
            } else {
                withContext(Dispatchers.Main) { viewModel.quoteFailure.value = "" }
                viewModel.sendSol()
            }
        }
    }
}

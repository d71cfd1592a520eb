/*
 * After waiting delayMs, validates a swap input and refreshes the estimate and execute-button
 * state of SwapMemeViewModel. The amount is checked against a balance first, then, for sell only,
 * against needApprove; only if both pass is a route fetched and its token amount shown. Every
 * non-cancelled outcome switches to the Main dispatcher and calls requireInput before updating
 * estimateValue and the button.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MathUtils

// requireInput is the local helper of refreshInput that re-applies the requested input.
private suspend fun SwapMemeViewModel.refreshInputBody(
    scope: CoroutineScope,
    delayMs: Long,
    mode: String,
    input: BigDecimal,
    toAsset: AssetBalance,
    fromAsset: AssetBalance,
    returnCurrentInput: String,
    requestedSelection: SwapMemeViewModel.Selection,
    requireInput: (SwapMemeViewModel.Selection, String, String) -> Unit
) {
    // delay is cancellable, so a cancellation during the wait ends the call with no UI update.
    delay(delayMs)
    try {
        // Buy compares the input with toAsset's balance; any other mode compares it with
        // fromAsset's.
        if (mode == "buy") {
            if (input > toAsset.balance) {
                withContext(Dispatchers.Main) {
                    requireInput(requestedSelection, returnCurrentInput, mode)
                    changeExcuteBtn("disable", AppUtil.getString(R.string.bls_not_enough))
                    estimateValue.value = "-"
                }
                return
            }
        } else {
            if (input > fromAsset.balance) {
                withContext(Dispatchers.Main) {
                    requireInput(requestedSelection, returnCurrentInput, mode)
                    changeExcuteBtn("disable", AppUtil.getString(R.string.bls_not_enough))
                    estimateValue.value = "-"
                }
                return
            }
        }
        // Reached only when the balance check passed, so a sell needing approval shows the approve
        // button rather than a quote.
        if (mode == "sell") {
            if (needApprove()) {
                withContext(Dispatchers.Main) {
                    requireInput(requestedSelection, returnCurrentInput, mode)
                    estimateValue.value = "-"
                    changeExcuteBtn("approve", "")
                }
                return
            }
        }
        val swapModel = fetch(returnCurrentInput, requestedSelection, mode)
        // If the scope was cancelled while fetch ran, this throws, so a stale quote is never
        // displayed.
        scope.coroutineContext.ensureActive()
        // A null routerResult throws here and falls to the generic handler below, which disables
        // the button.
        val routerResult = swapModel.routerResult!!
        val tAmount =
            MathUtils.divPow(routerResult.toTokenAmount, routerResult.toToken.decimal)
        withContext(Dispatchers.Main) {
            requireInput(requestedSelection, returnCurrentInput, mode)
            estimateValue.value = MathUtils.formatBalance(tAmount)
            changeExcuteBtn("excute", "")
            refreshGas()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            requireInput(requestedSelection, returnCurrentInput, mode)
            estimateValue.value = "-"
            // A null message becomes the text "null" on the button.
            changeExcuteBtn("disable", e.message.toString())
        }
    }
}

/*
 * Refreshes the swap estimate for an entered amount after a delay. It checks, in order, the
 * balance of the spent asset and, for sells, whether approval is needed, and only then asks for a
 * quote. Each outcome is shown by a small class run on the main thread. Each of these classes
 * first confirms through refreshInputRequireInput that page, amount and side are unchanged, else
 * it throws CancellationException and shows nothing. A successful quote sets the estimate, makes
 * the button executable and then starts a gas refresh.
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

private class RefreshInputBlock(
    private val delayMillis: Long,
    private val requestedMode: String,
    private val inputAmount: BigDecimal,
    private val ta: AssetBalance,
    private val fa: AssetBalance,
    private val viewModel: SwapMemeViewModel,
    private val requestedInput: String,
    private val current: SwapMemeViewModel.Selection,
) {
    suspend fun CoroutineScope.execute() {
        // The delay sits outside the try, so a job cancelled while waiting ends here and no check
        // or fetch runs.
        delay(delayMillis)
        try {
            // A buy spends ta and any other mode spends fa. For example, a buy of 10 against a
            // ta.balance of 8 stops with the not-enough state.
            if (requestedMode == "buy") {
                if (inputAmount > ta.balance) {
                    withContext(Dispatchers.Main) {
                        RefreshInputBuyBalance(viewModel, current, requestedInput, requestedMode).invoke()
                    }
                    return
                }
            } else if (inputAmount > fa.balance) {
                withContext(Dispatchers.Main) {
                    RefreshInputSellBalance(viewModel, current, requestedInput, requestedMode).invoke()
                }
                return
            }
            // Selling may first need a token approval
            if (requestedMode == "sell" && viewModel.needApprove()) {
                withContext(Dispatchers.Main) {
                    RefreshInputApproval(viewModel, current, requestedInput, requestedMode).invoke()
                }
                return
            }

            val value = viewModel.fetch(requestedInput, current, requestedMode)
            // If the job was cancelled during the fetch, it stops before any quote is posted.
            ensureActive()
            val router = value.routerResult!!
            // The router's raw toTokenAmount is turned into the shown amount by divPow, using
            // toToken.decimal.
            val sub = MathUtils.divPow(router.toTokenAmount, router.toToken.decimal)
            withContext(Dispatchers.Main) {
                RefreshInputResult(viewModel, sub, current, requestedInput, requestedMode).invoke()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // If the input has changed since the request, this throws CancellationException
                // out of the catch, so the retry state is not shown for stale input.
                viewModel.refreshInputRequireInput(current, requestedInput, requestedMode)
                viewModel.estimateValue.value = "-"
                viewModel.changeExcuteBtn("quoteRetry", AppUtil.getString(R.string.spot_retry_quote))
            }
        }
    }
}

/** The quote still belongs to this page, amount and side; otherwise the refresh is dropped. */
internal fun SwapMemeViewModel.refreshInputRequireInput(
    expected: SwapMemeViewModel.Selection,
    submitted: String,
    submittedMode: String,
) {
    requireCurrent(expected)
    // Plain string equality is used, so an input of "1.0" after a request for "1" counts as
    // changed.
    if (input != submitted || tradeMode != submittedMode) {
        // A CancellationException is thrown so that execute's catch rethrows it instead of showing
        // the retry state.
        throw CancellationException("Trade input changed")
    }
}

/** The amount is more than the balance of the asset being spent. */
private class RefreshInputBuyBalance(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val requestedInput: String,
    private val requestedMode: String,
) {
    fun invoke() {
        viewModel.refreshInputRequireInput(current, requestedInput, requestedMode)
        // The button is disabled and labelled not-enough, and the estimate is cleared.
        viewModel.changeExcuteBtn("disable", AppUtil.getString(R.string.bls_not_enough))
        viewModel.estimateValue.value = "-"
    }
}

/**
 * A sell over balance gets the same display as a buy; the alias only gives the sell path its own
 * name.
 */
private typealias RefreshInputSellBalance = RefreshInputBuyBalance

/**
 * Used when a sell needs token approval: the estimate is cleared and the button is switched to
 * "approve" with empty text.
 */
private class RefreshInputApproval(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val requestedInput: String,
    private val requestedMode: String,
) {
    fun invoke() {
        viewModel.refreshInputRequireInput(current, requestedInput, requestedMode)
        viewModel.estimateValue.value = "-"
        viewModel.changeExcuteBtn("approve", "")
    }
}

/**
 * Shows a successful quote for the exact page, amount and side it was fetched for.
 */
private class RefreshInputResult(
    private val viewModel: SwapMemeViewModel,
    private val amount: BigDecimal,
    private val current: SwapMemeViewModel.Selection,
    private val requestedInput: String,
    private val requestedMode: String,
) {
    fun invoke() {
        viewModel.refreshInputRequireInput(current, requestedInput, requestedMode)
        viewModel.estimateValue.value = MathUtils.formatBalance(amount)
        viewModel.changeExcuteBtn("excute", "")
        // Gas is refreshed last, and only after a quote succeeds and its estimate and button have
        // been set.
        viewModel.refreshGas()
    }
}

package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MathUtils

/**
 * Applies a quote fetched for an entered amount. Checks that the request is
 * still current, stores the raw amount, mode and swap quote, then updates the
 * from amount and the swap detail.
 */
internal suspend fun SwapBaseViewModel.fetchFromAmount(
    generation: Long,
    wid: String,
    fAmt: String,
    from: AssetBalance,
    rawAmount: String,
    mode: String,
    quoted: SwapModel,
) {
    // Runs before any state is written, so a quote for an outdated generation or wallet is checked
    // before it can change anything.
    requireCurrent(generation, wid)

    // toPlainString keeps stripped values like 1E+1 out of exponent form.
    val fromAmount = MathUtils.divPow(fAmt, from.decimals).stripTrailingZeros().toPlainString()

    currentAmount = rawAmount
    currentMode = mode
    swapItem = quoted

    updateFromAmount(fromAmount, true)
    updateDetail(quoted)
}

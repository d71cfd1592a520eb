/*
 * Applies a successful quote: after requireCurrent it stores the raw amount, mode and quote, then
 * pushes the formatted output amount and the quote details to the view.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapRoute
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MathUtils

internal suspend fun SwapBaseViewModel.fetchQuoted(
    generation: Long,
    wid: String,
    router: SwapRoute,
    to: AssetBalance,
    rawAmount: String,
    mode: String,
    quoted: SwapModel
) {
    requireCurrent(generation, wid)
    // Scales the route's output amount by the target decimals, then trims it so 2.500 becomes
    // "2.5" and writes plain digits rather than exponent form such as 1E+3.
    val inVal = MathUtils.divPow(router.toTokenAmount, to.decimals)
        .stripTrailingZeros()
        .toPlainString()
    currentAmount = rawAmount
    currentMode = mode
    swapItem = quoted
    updateToAmount(inVal, true)
    updateDetail(quoted)
}

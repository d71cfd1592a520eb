/*
 * After requireCurrent(current), ends confirmation preparation and, if the request still matches,
 * shows a dash estimate and a retry-quote button.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal suspend fun SwapMemeViewModel.swapEvmRetry(
    current: SwapMemeViewModel.Selection,
    requestedInput: String,
    requestedMode: String,
) {
    requireCurrent(current)
    // Cleared before the match check, so outdated requests still release it.
    preparingConfirmation = false
    if (input != requestedInput || tradeMode != requestedMode) return
    estimateValue.value = "-"
    changeExcuteBtn("quoteRetry", AppUtil.getString(R.string.spot_retry_quote))
}

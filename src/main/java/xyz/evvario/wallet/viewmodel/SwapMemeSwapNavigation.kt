/*
 * After requireCurrent(current), opens the swap send route, tagged with tradeType, only if input
 * and tradeMode still equal the requested values, so outdated results never navigate.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.util.RouteUtil

internal suspend fun SwapMemeViewModel.navigateSwap(
    current: SwapMemeViewModel.Selection,
    requestedInput: String,
    requestedMode: String,
    swap: SwapModel,
) {
    requireCurrent(current)
    if (input == requestedInput && tradeMode == requestedMode) {
        RouteUtil.navgation("/app/wallet/send/swap?source=$tradeType", swap)
    }
}

/*
 * Opens the swap send screen with the prepared swap, passing the model's trade type as the source
 * query parameter.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.util.RouteUtil

internal class SwapNavigation(
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val swap: SwapModel,
) {
    fun run() {
        model.requireCurrent(current)
        RouteUtil.navgation("/app/wallet/send/swap?source=${model.tradeType}", swap)
    }
}

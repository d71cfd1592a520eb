/*
 * Handles a confirmed swap: after requireCurrent it leaves the preparing state, marks the swap as
 * executing and opens the swap send screen with the swap attached.
 */
package xyz.evvario.wallet.viewmodel

import java.io.Serializable

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.util.RouteUtil

internal suspend fun SwapBaseViewModel.excuteSwapConfirmed(generation: Long, wid: String, swap: SwapModel) {
    requireCurrent(generation, wid)
    preparingConfirmation = false
    excuting = true
    RouteUtil.navgation("/app/wallet/send/swap?source=swap", swap as Serializable)
}

/*
 * Calls requireCurrent with generation and wid before setting gasItem and refreshing slippage from
 * slp.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.ChainGasModel

internal suspend fun SwapBaseViewModel.fetchSwapLambda2(generation: Long, wid: String, gas: ChainGasModel, slp: String) {
    requireCurrent(generation, wid)
    gasItem = gas
    refreshSlippage(slp)
}

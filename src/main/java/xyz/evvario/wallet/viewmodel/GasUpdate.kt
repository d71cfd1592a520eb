package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.GasInfo
import xyz.evvario.wallet.util.MathUtils

// Applies a loaded gas estimate: after checking the selection is still current, the
// formatted total cost is published to `gas`.
internal class GasUpdate(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val info: GasInfo
) {

    fun run() {
        // Runs before the write, so an estimate for a superseded selection is not published.
        viewModel.requireCurrent(current)
        viewModel.gas.value = MathUtils.formatPrice4(info.totalUsd)
    }
}

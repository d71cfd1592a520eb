package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapApproveModel
import xyz.evvario.wallet.network.utils.ResultModel

// Applies a loaded approval result: after checking the selection is still current, the
// approval payload replaces the stored `approveData`.
internal class ApproveDataUpdate(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val result: ResultModel<SwapApproveModel>
) {

    fun run() {
        viewModel.requireCurrent(current)
        // A null payload leaves approveData null, so ApproveCheck then returns false.
        viewModel.approveData = result.data
    }
}

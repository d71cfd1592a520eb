package xyz.evvario.wallet.viewmodel

// Checks that the selection is still current, then reports whether approval data is loaded.
internal class ApproveCheck(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection
) {

    fun run(): Boolean {
        // Runs before the read, so the answer belongs to this selection.
        viewModel.requireCurrent(current)
        return viewModel.approveData != null
    }
}

package xyz.evvario.wallet.viewmodel

/** Records a failed price update for the given selection. */
internal fun SwapMemeViewModel.recordPriceFailure(current: SwapMemeViewModel.Selection, error: Exception) {
    // Passing true marks a price failure; recordTxFailure passes false instead.
    recordFeedFailure(current, true, error)
}

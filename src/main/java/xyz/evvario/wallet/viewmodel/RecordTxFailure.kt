package xyz.evvario.wallet.viewmodel

/** Records a failed transaction update for the given selection. */
internal fun SwapMemeViewModel.recordTxFailure(current: SwapMemeViewModel.Selection, error: Exception) {
    // Passing false marks a transaction failure; recordPriceFailure passes true instead.
    recordFeedFailure(current, false, error)
}

package xyz.evvario.wallet.viewmodel

/**
 * Clears the pending-refresh flag and marks the quote usable again.
 */
private fun SendSwapViewModel.renewSolQuote() {
    quoteNeedsRefresh.value = false
    status.value = "success"
}

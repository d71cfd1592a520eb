/*
 * Clears the refresh-needed flag and reports success once a quote is shown.
 */
package xyz.evvario.wallet.viewmodel

internal fun SendSwapViewModel.displayedSolQuoteOnMain() {
    quoteNeedsRefresh.value = false
    status.value = "success"
}

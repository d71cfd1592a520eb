/*
 * Passes the selection to updateTxs to refresh the transaction list.
 */
package xyz.evvario.wallet.viewmodel

internal suspend fun SwapMemeViewModel.tickerUpdateTxs(current: SwapMemeViewModel.Selection) {
    updateTxs(current)
}

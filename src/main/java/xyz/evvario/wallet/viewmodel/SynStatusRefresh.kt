/*
 * Recomputes the input state by calling refreshInput(0).
 */
package xyz.evvario.wallet.viewmodel

internal fun SwapMemeViewModel.refreshAfterSyncStatus() {
            refreshInput(0)
}

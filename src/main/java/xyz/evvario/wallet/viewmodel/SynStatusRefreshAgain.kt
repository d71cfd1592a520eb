/*
 * Calls refreshInput(0), just as refreshAfterSyncStatus does.
 */
package xyz.evvario.wallet.viewmodel

internal fun SwapMemeViewModel.refreshAfterSyncStatusAgain() {
            refreshInput(0)
}

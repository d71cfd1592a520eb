/*
 * Resets the fetch status to code 3 with empty text through changeStatus.
 */
package xyz.evvario.wallet.viewmodel

internal fun SwapBaseViewModel.clearFetchStatus() {
    changeStatus(3, "")
}

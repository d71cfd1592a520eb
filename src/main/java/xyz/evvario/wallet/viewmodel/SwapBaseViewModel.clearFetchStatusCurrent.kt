/*
 * Clears the fetch status, but only after requireCurrent has checked generation and wid.
 */
package xyz.evvario.wallet.viewmodel

internal suspend fun SwapBaseViewModel.clearFetchStatusCurrent(generation: Long, wid: String) {
    requireCurrent(generation, wid)
    clearFetchStatus()
}

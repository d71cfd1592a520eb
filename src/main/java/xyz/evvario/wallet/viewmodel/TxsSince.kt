/*
 * Returns the stored fromTime after the requireCurrent check on the selection.
 */
package xyz.evvario.wallet.viewmodel

internal fun SwapMemeViewModel.txsSince(current: SwapMemeViewModel.Selection): String {
    requireCurrent(current)
    return fromTime
}

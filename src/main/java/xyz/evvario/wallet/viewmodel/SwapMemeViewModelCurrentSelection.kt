/*
 * Returns the stored selection once requireCurrent has checked it, and throws
 * CancellationException when no selection exists.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

internal fun SwapMemeViewModel.currentSelection(): SwapMemeViewModel.Selection {
    val selection = selection ?: throw CancellationException("Market page inactive")
    requireCurrent(selection)
    return selection
}

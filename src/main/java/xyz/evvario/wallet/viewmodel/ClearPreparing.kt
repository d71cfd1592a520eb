/*
 * Clears preparingConfirmation only if the finishing job is still the active preparation job and
 * its selection and request are still current.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Job
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.clearPreparing(operation: Job, current: Selection) {
    if (
        preparationJob === operation &&
        selection == current &&
        requests.isCurrent(current.request)
    ) {
        preparingConfirmation = false
    }
}

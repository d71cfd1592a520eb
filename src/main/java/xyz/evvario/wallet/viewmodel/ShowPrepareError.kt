/*
 * Ends a failed confirmation preparation by clearing the flag, calling refreshInput(0L) and
 * showing a toast with the exception message, or the retry string when there is none.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection
import xyz.evvario.wallet.widgets.ToastView

internal fun SwapMemeViewModel.showPrepareError(current: Selection, e: Exception) {
    requireCurrent(current)
    preparingConfirmation = false
    refreshInput(0L)
    AppUtil.showToast(
        e.message ?: AppUtil.getString(R.string.retry),
        ToastView.Type.ERROR
    )
}

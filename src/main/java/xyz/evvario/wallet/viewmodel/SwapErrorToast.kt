/*
 * Handles a failed swap: clears the preparing-confirmation flag, resets the execute button and
 * shows the error as a toast.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

internal class SwapErrorToast(
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val error: Exception,
) {
    fun run() {
        model.requireCurrent(current)
        model.preparingConfirmation = false
        model.changeExcuteBtn("excute", "")
        // A null message is printed as the text "null".
        AppUtil.showToast("${error.message}", ToastView.Type.ERROR)
    }
}

/*
 * Sets status to error and shows the exception message as an error toast; a null message shows as
 * "null".
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

internal suspend fun SendTransferViewModel.updateEvmGasError(e: Exception) {
    status.value = "error"
    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
}

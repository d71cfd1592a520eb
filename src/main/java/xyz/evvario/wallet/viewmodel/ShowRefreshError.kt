/*
 * Shows a refresh failure as an error toast that carries the exception message.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

@Suppress("FunctionName")
internal fun SendApproveViewModel.showRefreshError(e: Exception) {
  // Unlike showGasError, this leaves status unchanged.
  AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
}

private suspend fun SendTransferViewModel.showRefreshError(e: Exception) {
    AppUtil.showToast(e.message.toString(),ToastView.Type.ERROR)
}

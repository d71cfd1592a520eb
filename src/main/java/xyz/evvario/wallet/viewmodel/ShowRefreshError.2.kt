package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

private suspend fun SendTransferViewModel.showRefreshError(e: Exception) {
    // toString turns a null message into the literal text "null".
    AppUtil.showToast(e.message.toString(),ToastView.Type.ERROR)
}

/*
 * Marks gas loading as failed and shows the exception message as an error toast.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

@Suppress("FunctionName")
internal fun SendApproveViewModel.showGasError(e: Exception) {
      status.value = "error"
      AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
    }

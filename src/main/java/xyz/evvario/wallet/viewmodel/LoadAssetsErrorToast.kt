/*
 * Shows an exception's message as an error toast; a null message becomes empty.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.widgets.ToastView

private suspend fun loadAssetsErrorToast(e: Exception) = AppUtil.showToast(e.message.orEmpty(), ToastView.Type.ERROR)

/*
 * Hides loading and shows the exception message as an error toast; a null message shows as "null".
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.widgets.ToastView

fun failCheckAccount(e: Exception) {
    AppUtil.dismissLoading()
    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
}

package xyz.evvario.wallet.util

/**
 * Shows a toast by delegating entirely to AppUtil.showToast.
 */
object ToastUtil {
    fun showToast(text: String) {
        AppUtil.showToast(text)
    }
}

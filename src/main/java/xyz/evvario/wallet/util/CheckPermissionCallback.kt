/*
 * Turns the permission library's callback into one boolean result: true only when every requested
 * permission is granted. Otherwise it reports false and shows an error toast.
 */
package xyz.evvario.wallet.util

import com.hjq.permissions.OnPermissionCallback
import xyz.evvario.wallet.R
import xyz.evvario.wallet.widgets.ToastView

class CheckPermissionCallback(
    private val result: (status: Boolean) -> Unit
) : OnPermissionCallback {

    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        // A partial grant still arrives through onGranted, so allGranted decides the outcome.
        if (!allGranted) {
            result(false)
            AppUtil.showToast(
                AppUtil.getString(R.string.no_file_wr_perms),
                ToastView.Type.ERROR
            )
        } else {
            // 权限全部授予
            result(true)
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {

    }
}

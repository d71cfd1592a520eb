/*
 * Reports whether all listed permissions are granted to the activity, stopping at the first denied
 * one; an empty list yields true.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun checkPermissions(activity: Activity, vararg perms: String): Boolean {
        for (perm in perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}

// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves:
// checks and requests runtime permissions through the platform calls. A request runs in a
// headless fragment of the activity, which receives the system's answer.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class XXPermissions private constructor(private val activity: Activity) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String) = apply { permissions += permission }

    fun request(callback: OnPermissionCallback) {
        val denied = permissions.filter { !isGranted(activity, it) }
        if (denied.isEmpty()) return callback.onGranted(permissions.toMutableList(), true)
        // The cast means this stub fails for any activity that is not a FragmentActivity, whereas
        // XXPermissions can run its request from a plain Activity.
        val host = activity as FragmentActivity
        host.supportFragmentManager.beginTransaction()
            .add(RequestFragment(permissions.toList(), callback), null)
            .commitAllowingStateLoss()
    }

    class RequestFragment() : Fragment() {
        private var wanted: List<String> = emptyList()
        private var callback: OnPermissionCallback? = null

        constructor(wanted: List<String>, callback: OnPermissionCallback) : this() {
            this.wanted = wanted
            this.callback = callback
        }

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated without its request (e.g. after a process death): nothing to ask.
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else @Suppress("DEPRECATION") requestPermissions(wanted.toTypedArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val callback = callback ?: return
            this.callback = null
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            val denied = permissions.filter { it !in granted }
            val activity = requireActivity()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) {
                callback.onDenied(denied.toMutableList(), denied.any { !activity.shouldShowRequestPermissionRationale(it) })
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 1025

        @JvmStatic
        fun with(activity: Activity) = XXPermissions(activity)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) =
            permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

        /** Opens the app's page in the system settings, where its permissions can be granted. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            // This stub ignores the permissions argument and always opens the app's details page,
            // while XXPermissions uses the list to choose which settings page to open.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}

// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves:
// the result of a permission request.
package com.hjq.permissions

interface OnPermissionCallback {
    /** Called with the granted permissions; allGranted tells whether every requested one was. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** Called with the denied permissions; doNotAskAgain tells whether the system will ask again. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}

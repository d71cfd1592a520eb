// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves:
// the permission names the app asks for.
package com.hjq.permissions

import android.Manifest

object Permission {
    const val READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    const val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}

/*
 * Reads device and app facts from Settings.Secure, Build and the package manager; each method
 * stands alone and shares no state.
 */
package xyz.evvario.wallet.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * Device and app facts sent as request headers.
 */
object DeviceUtil {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // When ANDROID_ID is null or empty, a fresh random UUID is returned, so that id differs on
        // every call.
        return if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
    }

    /**
     * Build fields can be null, so each falls back to an empty string.
     */
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getDeviceModel(): String = Build.MODEL ?: ""

    fun getDeviceName(): String = Build.DEVICE ?: ""

    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}

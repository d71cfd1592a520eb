/*
 * Maps a stored integer theme choice onto night mode in two ways: synchronizeApplicationNightMode
 * hands it to UiModeManager, while wrapContext returns a context whose configuration carries the
 * chosen night bits. Both read the choice through storedMode and share one mapping, where value 3
 * gives dark only while battery saver is on.
 */
package xyz.evvario.wallet.widgets

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager

object AexStartupAppearance {
    /**
     * Returns null when the preference cannot be read or is not a number; the default "-1" parses
     * to -1, which both callers treat as no forced mode.
     */
    private fun storedMode(context: Context): Int? = try {
        context.getSharedPreferences("common", Context.MODE_PRIVATE)
            .getString("key_theme", "-1")
            ?.toIntOrNull()
    } catch (error: Throwable) {
        null
    }

    fun synchronizeApplicationNightMode(context: Context, selectedMode: String? = null) {
        // setApplicationNightMode exists only from Android 12, so older versions return without
        // any change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        val mode = selectedMode?.toIntOrNull() ?: storedMode(context)
        val nightMode = when (mode) {
            1 -> UiModeManager.MODE_NIGHT_NO
            2 -> UiModeManager.MODE_NIGHT_YES
            3 -> {
                val batterySaver = context.getSystemService(PowerManager::class.java)
                if (batterySaver?.isPowerSaveMode == true) UiModeManager.MODE_NIGHT_YES else UiModeManager.MODE_NIGHT_AUTO
            }

            else -> UiModeManager.MODE_NIGHT_AUTO
        }
        context.getSystemService(UiModeManager::class.java)?.setApplicationNightMode(nightMode)
    }

    fun wrapContext(base: android.content.Context): android.content.Context {
        val mode = storedMode(base)
        val forcedNightMode = when (mode) {
            1 -> Configuration.UI_MODE_NIGHT_NO
            2 -> Configuration.UI_MODE_NIGHT_YES
            3 -> {
                val batterySaver = base.getSystemService(PowerManager::class.java)
                if (batterySaver?.isPowerSaveMode == true) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            }

            else -> null
        } ?: base.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val configuration = android.content.res.Configuration(base.resources.configuration)
        // Replaces only the night bits of uiMode and keeps the other bits; e.g. choice 1 on a dark
        // system yields UI_MODE_NIGHT_NO.
        configuration.uiMode = forcedNightMode or configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK.inv())
        return base.createConfigurationContext(configuration)
    }
}

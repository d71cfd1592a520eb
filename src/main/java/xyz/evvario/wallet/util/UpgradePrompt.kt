package xyz.evvario.wallet.util

import android.app.Activity
import java.util.WeakHashMap

// Screens that already had an automatic upgrade prompt; weak keys let closed screens go.
private val frozenUpgradePrompts = WeakHashMap<Activity, Boolean>()

/**
 * The live current screen an upgrade check may prompt on, or null when it is closing or its
 * automatic prompt was already shown.
 */
internal fun AppUtil.checkUpgradeActivity(): Activity? =
    currentActivityForUpgrade()?.takeUnless { it.isFinishing || it.isDestroyed || frozenUpgradePrompts[it] == true }

/**
 * Marks the screen so later checks do not prompt on it again.
 */
internal fun AppUtil.freezeUpgradePrompt(activity: Activity) {
    frozenUpgradePrompts[activity] = true
}

/**
 * Opens the release APK address; the system hands it to an installed browser or downloader.
 */
internal fun AexReleaseChannel.Release.openExistingInstallOrDownload() {
    RouteUtil.navgationWeb(AexReleaseChannel.APK_URL)
}

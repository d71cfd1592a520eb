/*
 * Reports the result of an update check. After closing any loading indicator, it stays quiet
 * unless the activity is still live and current. It then offers the newer release in AppUtil's
 * update dialog.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.content.ActivityNotFoundException
import xyz.evvario.wallet.network.common.model.AppVersionModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.R

internal suspend fun showUpgradeResult(
    silent: Boolean,
    activity: Activity,
    release: AexReleaseChannel.Release,
) {
    // The indicator is dismissed before the activity checks, so it closes even when the result is
    // dropped.
    if (!silent) dismissUpgradeLoading()
    if (activity.isFinishing || activity.isDestroyed || currentActivityForUpgrade() !== activity) return
    // A release not newer than 10072 produces only a toast, and only on manual checks.
    if (!release.isNewerThan(10072)) {
        if (!silent) AppUtil.showToast(AppUtil.getString(R.string.aex_update_latest))
        return
    }
    // Silent checks do not prompt again for a release the user chose to skip
    if (silent && STManager.getInstance().common.isReleaseSkipped(release.versionCode)) return
    val update = AppVersionModel(
        osType = "android",
        version = release.versionName,
        upgrade = "0",
        versionIdx = release.versionCode,
        descriptions = activity.getString(R.string.aex_update_available, release.versionName),
        url = AexReleaseChannel.APK_URL,
        channel = "apk",
        a = "",
    )
    AppUtil.showUpdateDialog(update) { confirmed ->
        if (confirmed) {
            try {
                RouteUtil.navgationWeb(update.url)
            } catch (e: ActivityNotFoundException) {
                AppUtil.showToast(AppUtil.getString(R.string.aex_update_failed))
            }
        } else if (silent) {
            // Declining a silent prompt records the skip that later silent checks honour.
            STManager.getInstance().common.skipRelease(release.versionCode)
        }
    }
}

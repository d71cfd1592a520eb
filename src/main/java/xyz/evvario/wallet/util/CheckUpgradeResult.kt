package xyz.evvario.wallet.util

import android.app.Activity
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.common.model.AppVersionModel
import xyz.evvario.wallet.storage.STManager

internal suspend fun checkUpgradeResult(
    auto: Boolean,
    activity: Activity,
    release: AexReleaseChannel.Release
) {
    // Only a manual check dismisses its loading indicator, and it does so before any early return
    // so the indicator never stays up.
    if (!auto) {
        AppUtil.dismissLoading()
    }
    // Stop if this activity is closing or no longer in front, so the dialog never opens on a dead
    // window.
    if (activity.isFinishing || activity.isDestroyed || AppUtil.currentActivity !== activity) {
        return
    }
    // 10084 is the version code of this build
    if (!release.isNewerThan(10084)) {
        if (!auto) {
            AppUtil.showToast(AppUtil.getString(R.string.aex_update_latest))
        }
        return
    }
    // Only automatic checks honour a skipped release; a manual check still offers it.
    if (auto && STManager.instance.common.isReleaseSkipped(release.versionCode)) {
        return
    }
    val dialogData = AppVersionModel(
        osType = "android",
        version = release.versionName,
        upgrade = "0",
        versionIdx = release.versionCode,
        descriptions = activity.getString(R.string.aex_update_available, release.versionName),
        url = "https://downloads.example/android/0.5.14/wallet-0.5.14-universal.apk",
        channel = "apk",
        a = ""
    )
    AppUtil.showUpdateDialog(dialogData, UpdateDialogCallback(auto, release))
}

/*
 * Shows the update-failed toast only if the activity is still current and not finishing.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import xyz.evvario.wallet.R

internal suspend fun showUpgradeFailedIfCurrent(activity: Activity) {
    if (currentActivityForUpgrade() === activity && !activity.isFinishing) {
        AppUtil.showToast(AppUtil.getString(R.string.aex_update_failed))
    }
}

/*
 * Replaces the loading indicator with a prompt to back up; confirming opens the backup screen, and
 * cancelling does nothing.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.R

fun showCheckAccountBackupConfirm() {
    AppUtil.dismissLoading()
    AppUtil.showConfirm(AppUtil.getString(R.string.tip), AppUtil.getString(R.string.mpcpk_not_backup_pls_bk), AppUtil.getString(R.string.cancel), AppUtil.getString(R.string.backup)) {
        if (it) {
            RouteUtil.navgation("/app/mpc/backup")
        }
    }
}

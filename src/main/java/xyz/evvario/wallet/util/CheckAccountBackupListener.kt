/*
 * On confirm of the key-backup prompt, opens the backup page if the starting page and user are
 * still current.
 */
package xyz.evvario.wallet.util

import android.app.Activity

import xyz.evvario.wallet.network.common.model.LoginUserModel

internal class CheckAccountBackupListener(private val host: Activity, private val owner: LoginUserModel) : ((Boolean) -> Unit) {
    override fun invoke(confirm: Boolean) {
        if (confirm && isCurrent(host, owner)) {
            RouteUtil.navgation("/app/mpc/backup")
        }
    }
}

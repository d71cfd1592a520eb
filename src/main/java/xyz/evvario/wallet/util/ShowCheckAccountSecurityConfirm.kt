/*
 * Hides loading, then warns that account security is low; confirming opens the security screen,
 * and cancelling leaves the user in place.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.R

fun showCheckAccountSecurityConfirm() {
    AppUtil.dismissLoading()
    AppUtil.showConfirm(AppUtil.getString(R.string.tip), AppUtil.getString(R.string.account_security_level_low), AppUtil.getString(R.string.cancel), AppUtil.getString(R.string.imporve)) {
        if (it) {
            RouteUtil.navgation("/app/account/security")
        }
    }
}

/*
 * Opens the same shared loading indicator that the account-check helpers dismiss.
 */
package xyz.evvario.wallet.util

fun showCheckUpgradeLoading() {
    AppUtil.showLoading()
}

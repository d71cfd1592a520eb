/*
 * Opens the loading indicator; pair it with dismissBzCommitLoading when the commit ends.
 */
package xyz.evvario.wallet.util

fun showBzCommitLoading() {
    AppUtil.showLoading()
}

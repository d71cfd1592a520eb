/*
 * Opens the loading indicator that completeCheckAccount, failCheckAccount and the confirm prompts
 * later dismiss.
 */
package xyz.evvario.wallet.util

fun showCheckAccountLoading() {
    AppUtil.showLoading()
}

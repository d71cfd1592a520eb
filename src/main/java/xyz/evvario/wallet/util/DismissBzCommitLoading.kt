/*
 * Closes the loading indicator that showBzCommitLoading opens once the commit finishes.
 */
package xyz.evvario.wallet.util

fun dismissBzCommitLoading() {
    AppUtil.dismissLoading()
}

/*
 * Reports success with no message text, with the same listener shape as notifyBzCommitFailure.
 */
package xyz.evvario.wallet.util

fun notifyBzCommitSuccess(listener: (status: Boolean, msg: String) -> Unit) {
    listener(true, "")
}

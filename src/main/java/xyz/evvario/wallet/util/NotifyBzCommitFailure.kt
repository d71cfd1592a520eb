/*
 * Reports failure with the exception text; a null message becomes "null".
 */
package xyz.evvario.wallet.util

fun notifyBzCommitFailure(listener: (status: Boolean, msg: String) -> Unit, e: Exception) {
    listener(false, e.message.toString())
}

/*
 * Ends a successful account check: hides the loading indicator, then reports true.
 */
package xyz.evvario.wallet.util

fun completeCheckAccount(listener: (status: Boolean) -> Unit) {
    AppUtil.dismissLoading()
    listener(true)
}

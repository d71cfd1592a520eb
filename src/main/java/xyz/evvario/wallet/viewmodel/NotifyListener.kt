/*
 * Invokes the given callback once, synchronously, on the caller's thread.
 */
package xyz.evvario.wallet.viewmodel

fun SwapBaseViewModel.notifyListener(listener: () -> Unit) {
    listener()
}

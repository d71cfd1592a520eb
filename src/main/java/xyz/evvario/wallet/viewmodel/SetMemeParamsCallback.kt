/*
 * Wraps a no-argument listener so it can be invoked through run().
 */
package xyz.evvario.wallet.viewmodel

internal class SetMemeParamsCallback(
    private val listener: () -> Unit,
) {
    fun run() {
        listener()
    }
}

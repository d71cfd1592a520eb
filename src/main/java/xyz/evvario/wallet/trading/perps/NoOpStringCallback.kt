/*
 * Shared string callback that ignores its argument and does nothing when invoked.
 */
package xyz.evvario.wallet.trading.perps

private object NoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) {}
}

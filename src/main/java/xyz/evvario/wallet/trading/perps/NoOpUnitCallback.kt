/*
 * Shared no-argument callback whose invocation has no effect, for callers that require one.
 */
package xyz.evvario.wallet.trading.perps

private object NoOpUnitCallback : () -> Unit {
    override fun invoke() {}
}

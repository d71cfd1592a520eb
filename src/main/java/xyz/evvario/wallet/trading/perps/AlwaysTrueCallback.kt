/*
 * Supplies a shared stateless predicate that returns true on every call.
 */
package xyz.evvario.wallet.trading.perps

private object AlwaysTrueCallback : () -> Boolean {
    override fun invoke(): Boolean = true
}

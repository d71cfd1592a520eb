/*
 * A shared no-op action for callers that need a () -> Unit.
 */
package xyz.evvario.wallet.service

internal object EmptyAction : () -> Unit {

    override fun invoke() {}

}

/*
 * Runs the given suspending preparation step and returns its PreparedNativeOrder unchanged to the
 * caller.
 */
package xyz.evvario.wallet.trading.perps

private suspend fun awaitPreparation(
    prepare: suspend () -> PreparedNativeOrder
): PreparedNativeOrder = prepare()

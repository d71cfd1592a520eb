/*
 * Function object that maps a position to its symbol for any (PerpPosition) -> CharSequence
 * parameter.
 */
package xyz.evvario.wallet.trading.perps

internal object PositionSymbol : (PerpPosition) -> CharSequence {
    override fun invoke(it: PerpPosition) = it.symbol
}

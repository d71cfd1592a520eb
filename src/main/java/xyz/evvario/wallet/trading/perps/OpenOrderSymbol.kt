/*
 * Function object that maps an open order to its symbol for any (PerpOpenOrder) -> CharSequence
 * parameter.
 */
package xyz.evvario.wallet.trading.perps

internal object OpenOrderSymbol : (PerpOpenOrder) -> CharSequence {
    override fun invoke(it: PerpOpenOrder) = it.symbol
}

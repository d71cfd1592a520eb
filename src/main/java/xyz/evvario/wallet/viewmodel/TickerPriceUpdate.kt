/*
 * Suspends while the model updates its price for the given selection.
 */
package xyz.evvario.wallet.viewmodel

internal class TickerPriceUpdate(
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
) {
    suspend fun run() {
        model.updatePrice(current)
    }
}

/*
 * Re-applies the selection's asset on the model, then recomputes the input only when it still
 * holds a positive amount.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.TradeAmountInput

internal class ReloadAssetRefresh(
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
) {
    fun run() {
        model.requireCurrent(current)
        model.refreshAsset()
        TradeAmountInput.positiveAmount(model.input) ?: return
        model.refreshInput(0L)
    }
}

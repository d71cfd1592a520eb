/*
 * Captures the selection, both asset values and the trade mode into a QuoteInput, cancelling when
 * there is no selection or the mode has changed.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.QuoteInput
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.buildQuoteInput(
    expected: Selection?,
    expectedMode: String?
): QuoteInput {
    // A given selection takes precedence, and a null one falls back to the stored selection.
    val current = expected ?: selection ?: throw CancellationException("Market page inactive")
    requireCurrent(current)
    if (expectedMode != null && tradeMode != expectedMode) {
        throw CancellationException("Trade mode changed")
    }
    return QuoteInput(
        current,
        fromAsset.value!!,
        toAsset.value!!,
        tradeMode
    )
}

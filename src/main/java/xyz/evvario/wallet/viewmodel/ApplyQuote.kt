/*
 * Stores the gas model and gas limit from a swap quote after checking that the quote's selection
 * is current; a changed trade mode cancels the result.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.QuoteInput

internal fun SwapMemeViewModel.applyQuote(quote: QuoteInput, quotedGas: ChainGasModel, data: SwapModel) {
    requireCurrent(quote.selection)
    if (tradeMode != quote.mode) throw CancellationException("Trade mode changed")
    gasItem = quotedGas
    limit = data.tx!!.gas
}

/*
 * Records the parsed main pair, holder count and market token for a selection, after
 * requireCurrent has run on that selection.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.applyTokenPair(
    current: Selection,
    parsedPair: String,
    holders: String,
    parsedToken: MarketDataModel
) {
    requireCurrent(current)
    mainPair = parsedPair
    holdercnt.value = holders
    marketToken = parsedToken
}

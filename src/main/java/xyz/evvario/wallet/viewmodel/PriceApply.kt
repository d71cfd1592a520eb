/*
 * Hands the payload of a market-price result to publishMarketPrice for the given selection.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.MarketPriceModel
import xyz.evvario.wallet.network.utils.ResultModel

internal fun SwapMemeViewModel.applyMarketPrice(
    current: SwapMemeViewModel.Selection,
    data: ResultModel<MarketPriceModel>,
) {
    // The !! throws NullPointerException when the result carries no data.
    publishMarketPrice(current, data.data!!)
}

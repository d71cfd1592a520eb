/*
 * Forwards generation, wid and a SwapQuoteRequest unchanged to fetchSwapOne and returns the
 * SwapModel it produces.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapQuoteRequest

private suspend fun SwapBaseViewModel.fetchSwapFetchOne(
    generation: Long,
    wid: String,
    request: SwapQuoteRequest,
): SwapModel = fetchSwapOne(generation, wid, request)

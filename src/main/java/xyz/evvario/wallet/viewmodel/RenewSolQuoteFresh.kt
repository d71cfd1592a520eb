/*
 * Fetches a fresh swap quote from WalletTradingFee.swap using the request's fields, with an empty
 * string in the tenth argument.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.SwapQuoteRequest
import xyz.evvario.wallet.trading.WalletTradingFee

internal suspend fun renewSolQuoteFresh(request: SwapQuoteRequest): SwapModel {
    val swap = WalletTradingFee.swap(
        request.fromChain,
        request.toChain,
        request.fromToken,
        request.toToken,
        request.amount,
        request.mode,
        request.address,
        request.slippage,
        request.gasPrice,
        "",
        request.mev,
        request.recipient
    )
    // An unsuccessful response throws IllegalStateException and missing data throws
    // IllegalArgumentException, so the caller must handle failures as exceptions.
    check(swap.isSuccess)
    return requireNotNull(swap.data)
}

/*
 * Carries one swap quote: the route and transaction as received, plus mutable fields the caller
 * fills in later, such as pair, price, bridge and fees.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable
import xyz.evvario.wallet.trading.WalletFeeConfiguration
import xyz.evvario.wallet.trading.WalletFeeQuote

/**
 * Because it implements Serializable, every non-null nested value must also be serializable, or
 * writing the object fails.
 */
data class SwapModel(
    val routerResult: SwapRoute?,
    val tx: SwapTx?,
    var isBuy: String = "1",
    var pair: String = "",
    var swapPrice: String = "",
    var mev: String = "0", //默认为0
    var bridge: BridgeQuote? = null,
    var quoteRequest: SwapQuoteRequest? = null,
    val walletFee: WalletFeeQuote? = null,
    var feeConfiguration: WalletFeeConfiguration? = null,
    var spotFetchedElapsedMs: Long = 0L,
    var netError: Boolean = false,
) : Serializable

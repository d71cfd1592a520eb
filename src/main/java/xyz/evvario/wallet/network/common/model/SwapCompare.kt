/*
 * One serializable quote holding an output amount, a trade fee, and a DEX name and logo.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

data class SwapCompare(
    var amountOut: String,
    var dexLogo: String,
    var dexName: String,
    var tradeFee: String,
) : Serializable

/*
 * Mutable record of approval call data, target contract, gas values and execution outcome.
 */
package xyz.evvario.wallet.network.common.model

data class SwapApproveModel(
    var data: String,
    var dexContractAddress: String,
    var gasLimit: String,
    var gasPrice: String,
    var excuted: Boolean = false,
    var txId: String = "",
)

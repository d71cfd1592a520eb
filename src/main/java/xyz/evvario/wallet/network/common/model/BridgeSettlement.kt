/*
 * Holds a bridge transfer's settlement result; state defaults to "PENDING", and receipt chain,
 * token symbol and decimals default to empty strings.
 */
package xyz.evvario.wallet.network.common.model

data class BridgeSettlement(
    val status: String,
    val substatus: String,
    val destinationChainId: String,
    val receivedAmount: String,
    val tokenAddress: String,
    val receivingTxHash: String,
    val state: String = "PENDING",
    val receiptChainId: String = "",
    val tokenSymbol: String = "",
    val tokenDecimals: String = ""
)

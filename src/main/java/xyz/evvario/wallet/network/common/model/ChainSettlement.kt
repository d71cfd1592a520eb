/*
 * Holds one settlement record as nullable strings defaulting to null, so any field may be absent;
 * even feeRaw, spentRaw, receivedRaw and block are strings.
 */
package xyz.evvario.wallet.network.common.model

data class ChainSettlement(
    val chainId: String? = null,
    val txId: String? = null,
    val wallet: String? = null,
    val inputToken: String? = null,
    val outputToken: String? = null,
    val status: String? = null,
    val feeRaw: String? = null,
    val spentRaw: String? = null,
    val receivedRaw: String? = null,
    val block: String? = null
)

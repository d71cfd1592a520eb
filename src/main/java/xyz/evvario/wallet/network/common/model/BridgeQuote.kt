/*
 * Holds one bridge quote's provider, identifiers, approval address, expiry, chains and optional
 * fees; it implements Serializable, so instances can go through Java serialization.
 */
package xyz.evvario.wallet.network.common.model

import java.io.Serializable

data class BridgeQuote(
    val provider: String,
    val quoteId: String,
    val approvalAddress: String,
    val validUntil: Long,
    val recipient: String,
    val sourceChainId: String,
    val destinationChainId: String,
    val networkFee: String? = null,
    val nativeExtraFee: String? = null,
    val programs: List<String>? = null
) : Serializable

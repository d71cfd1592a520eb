/*
 * Serializable immutable fee quote holding policy, bps, basis, recipient and optional revision.
 */
package xyz.evvario.wallet.trading

import java.io.Serializable

data class WalletFeeQuote(
    val policy: String,
    val bps: Int,
    val basis: String,
    val recipient: String,
    val revision: String? = null,
) : Serializable

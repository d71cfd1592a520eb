/*
 * Checks a fee configuration against fixed expected values and returns a copy only when every
 * check passes. Each failed check throws IllegalArgumentException.
 */
package xyz.evvario.wallet.trading

import java.io.Serializable
import java.math.BigInteger
import org.bitcoinj.core.Base58

data class WalletFeeConfiguration(
    val policy: String,
    val revision: String,
    val swapBps: Int,
    val recipients: Map<String, String>,
) : Serializable {
    fun validated(): WalletFeeConfiguration {
        require(policy == "aex-wallet-v1")
        // A 19-digit value above Long.MAX_VALUE makes toLong throw NumberFormatException, which is
        // also an IllegalArgumentException.
        require(revision.matches(Regex("[1-9][0-9]{0,18}")) && revision.toLong() > 0)
        require(swapBps == 20)
        require(recipients.keys == setOf("1", "56", "900"))
        require(listOf(recipients.getValue("1"), recipients.getValue("56")).all {
            // Requires exactly 40 lowercase hex digits that are not all zero.
            it.matches(Regex("0x[0-9a-f]{40}")) && BigInteger(it.drop(2), 16).signum() > 0
        })
        val solana = recipients.getValue("900")
        require(solana.length in 32..44)
        val bytes = Base58.decode(solana)
        // The re-encode comparison rejects any string that is not the canonical encoding of its 32
        // bytes.
        require(bytes.size == 32 && bytes.any { it != 0.toByte() } && Base58.encode(bytes) == solana)
        return copy(recipients = recipients.toMap())
    }
}

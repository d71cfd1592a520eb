/*
 * Holds one owner's perps funding state: optional balances and margin, eligibility flags, any
 * issue and an in-flight transfer.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigInteger

data class PerpFundingAccount(
    val owner: PerpFundingOwner,
    val usdc: BigInteger?,
    val eth: BigInteger?,
    val margin: String?,
    val acceptedTerms: Boolean,
    val regionAllowed: Boolean,
    val role: String,
    val mode: String,
    val issue: String?,
    val pending: PerpFundingProgress?
)

/*
 * Tracks one funding transfer by source hash, with an optional destination hash.
 */
package xyz.evvario.wallet.trading.perps

data class PerpFundingProgress(
    val sourceHash: String,
    val destinationHash: String?,
    val summary: String,
    val terminal: Boolean
)

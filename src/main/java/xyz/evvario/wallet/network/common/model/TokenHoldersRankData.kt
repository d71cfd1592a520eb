/*
 * Immutable record of an address, a nullable contract flag, a lock list and three string values.
 */
package xyz.evvario.wallet.network.common.model

data class TokenHoldersRankData(
    val address: String,
    val is_contract: Boolean?,
    val lock: List<Any>,
    val mark: String,
    val percent: String,
    val quantity: String
)

/*
 * Holds an agent token's id, tier and expiry as immutable data.
 */
package xyz.evvario.wallet.service

data class AgentHolding(
    val id: String,
    val tier: Int,
    val expires: Long
)

/*
 * Describes one agent operation, its tier, payment choice, optional token and quantity.
 */
package xyz.evvario.wallet.service

data class AgentRequest(
    val operation: String,
    val tier: Int,
    val aex: Boolean,
    val token: String? = null,
    val quantity: Int = 1
)

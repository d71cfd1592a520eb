/*
 * Turns an agent request plus on-chain amounts into one contract call, returned as contract name,
 * function name and arguments. While the allowance is short, that call is an approve on the
 * payment token; otherwise it is the operation's own call.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger

data class AgentOffer(
    val request: AgentRequest,
    val address: String,
    val spender: String,
    val amount: BigInteger,
    val balance: BigInteger,
    val allowance: BigInteger
) {
    val symbol get() = if (request.aex) "AEX" else "USDT"
    /**
     * True when allowance is below amount; for example, allowance 0 and amount 5 means approve
     * comes first.
     */
    val approval get() = allowance < amount
    fun transaction(deadline: Long): Triple<String, String, List<Any>> {
        val contract = if (request.aex) "AEXToken" else "TestUSDT"
        if (approval) return Triple(contract, "approve", listOf(spender, amount))
        val token = request.token
        // Only AEX payments append amount and deadline; the USDT variants take no extra arguments.
        val deadlineArguments = if (request.aex) listOf(amount, deadline) else emptyList()
        return when (request.operation) {
            "buy" -> Triple("AgentSale", "buyWith$symbol", listOf(request.tier, request.quantity) + deadlineArguments)
            "activate" -> Triple("AgentNFT", "activate", listOf(requireNotNull(token)))
            "renew" -> Triple("AgentNFT", "renewWithAEX", listOf(requireNotNull(token)) + deadlineArguments)
            "upgrade" -> Triple("AgentSale", "upgradeWith$symbol", listOf(requireNotNull(token), request.tier) + deadlineArguments)
            else -> error("Unknown agent operation")
        }
    }
}

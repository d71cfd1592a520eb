/*
 * Immutable data class holding one page of mining results: offset and more flag, day fields,
 * power, caps, eligible ids, claimable amount and owned holdings.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger

data class MiningPage(
    val offset: Int, val more: Boolean, val day: Int, val nextDay: String,
    val power: String, val caps: List<BigInteger>, val eligibleIds: List<String>,
    val claimable: BigInteger, val owned: List<AgentHolding>
)

/*
 * Builds a funding account snapshot by running five lookups at once: source balances, legal check,
 * user role, abstraction mode and withdrawable margin. Each is wrapped in a result, so one failing
 * lookup leaves only its own field null or empty.
 */
package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

internal suspend fun CctpFundingService.loadAccount(owner: PerpFundingOwner): PerpFundingAccount = coroutineScope {
    // If the network check throws, balances are not loaded, and that exception's message later
    // becomes the issue.
    val source = async { capture { checkSourceNetwork(); coroutineScope { loadSourceBalances(owner) } } }
    val legal = async { runCatching { perps.info("legalCheck", owner.address) as JSONObject } }
    val role = async { runCatching { perps.userRole(owner.address) } }
    val mode = async { runCatching { perps.userAbstraction(owner.address) } }
    val state = async { capture { (perps.info("clearinghouseState", owner.address) as JSONObject).getString("withdrawable") } }
    val sourceResult = source.await()
    val balances = sourceResult.getOrNull()
    val legalPayload = legal.await().getOrNull()
    guard(owner)
    // Terms and region count only on a literal true, so a missing legal payload reads as false.
    // The issue prefers the source failure's message; otherwise it flags a legal payload that has
    // not loaded.
    PerpFundingAccount(
        owner = owner,
        usdc = balances?.first,
        eth = balances?.second,
        margin = state.await().getOrNull(),
        acceptedTerms = legalPayload?.opt("acceptedTerms") == true,
        regionAllowed = legalPayload?.let(::region) == true,
        role = role.await().getOrNull().orEmpty(),
        mode = mode.await().getOrNull().orEmpty(),
        issue = sourceResult.exceptionOrNull()?.message ?: if (legalPayload == null) "交易资格尚未加载" else null,
        pending = record(owner)?.let(::progress),
    )
}

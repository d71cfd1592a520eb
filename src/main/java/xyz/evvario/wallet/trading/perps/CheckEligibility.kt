/*
 * Runs the legalCheck, userRole and userAbstraction queries concurrently, then hands their results
 * and the dex index to the eligibility check.
 */
package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

internal suspend fun HyperliquidNativeTradingService.checkEligibility(address: String, dexIndex: Int) = coroutineScope {
    val legal = async { api.info("legalCheck", address) as JSONObject }
    val role = async { (api.info("userRole", address) as JSONObject).getString("role") }
    val mode = async { api.info("userAbstraction", address) as String }
    // If any query fails, coroutineScope cancels the others and rethrows.
    PerpReviewFailure.requireAvailable(HyperliquidEligibility.reason(legal.await(), role.await(), mode.await(), dexIndex))
}

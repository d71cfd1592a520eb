/*
 * Tests that AccountEquityMath.parse adds each dex's perps account value to the USDC spot balance,
 * and that it gives no amount when a dex is not in the known collateral set. It also tests that
 * AccountEquityCache serves a recorded snapshot as stale only for a network issue, and only while
 * the snapshot is within its maximum age.
 */
package xyz.evvario.wallet.portfolio

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountEquityMathTest {
    /**
     * parse gets this same owner that both JSON documents carry as "user".
     */
    private val owner = "0x" + "ab".repeat(20)

    private fun perps(vararg dexes: Pair<String, String>) = JSONObject().put("user", owner).put(
        "clearinghouseStates",
        JSONArray(dexes.map { (name, value) ->
            JSONArray().put(name).put(JSONObject().put("assetPositions", JSONArray()).put("marginSummary", JSONObject().put("accountValue", value)))
        }),
    )

    private fun spot(vararg balances: Triple<Int, String, String>) = JSONObject().put("user", owner).put(
        "spotState",
        JSONObject().put("balances", JSONArray(balances.map { (token, coin, total) ->
            JSONObject().put("token", token).put("coin", coin).put("total", total).put("hold", "0")
        })),
    )

    @Test
    fun equityIsPerpsPlusUsdcSpotAndUnknownCollateralHasNoAmount() {
        // 100.5 from dex "" plus 0 from "usdx", which is in the known set, plus 20 USDC spot gives
        // 120.5. compareTo ignores scale.
        val snapshot = AccountEquityMath.parse(owner, "disabled", perps("" to "100.5", "usdx" to "0"), spot(Triple(0, "USDC", "20")), setOf("usdx"), 1L)
        assertEquals(0, BigDecimal("120.5").compareTo(snapshot.amountUsd))
        assertTrue(snapshot.complete)
        // Dex "other" is not in the known set, so the issue is UNKNOWN_COLLATERAL and the amount
        // is null.
        val unknown = AccountEquityMath.parse(owner, "disabled", perps("" to "1", "other" to "5"), spot(), emptySet(), 1L)
        assertEquals(AccountEquityIssue.UNKNOWN_COLLATERAL, unknown.issue)
        assertNull(unknown.amountUsd)
    }

    @Test
    fun aRecentSnapshotIsServedAsStaleOnlyForNetworkTroubles() {
        val cache = AccountEquityCache(maxAgeMs = 1_000)
        cache.record(AccountEquitySnapshot(owner, BigDecimal.TEN, 5L), elapsedNow = 100)
        // The snapshot was recorded at 100 and is read at 600, so it is 500 ms old, within
        // maxAgeMs of 1,000.
        val served = cache.unavailable(owner, AccountEquityIssue.NETWORK, elapsedNow = 600)
        assertEquals(BigDecimal.TEN, served.amountUsd)
        assertTrue(served.stale)
        assertNull(cache.unavailable(owner, AccountEquityIssue.INVALID_DATA, elapsedNow = 700).amountUsd)
        // At 5,000 the snapshot is 4,900 ms old, past the 1,000 limit, so even a network issue
        // gets no amount.
        assertNull(cache.unavailable(owner, AccountEquityIssue.NETWORK, elapsedNow = 5_000).amountUsd)
    }
}

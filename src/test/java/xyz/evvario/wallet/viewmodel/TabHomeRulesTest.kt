/*
 * Checks the home refresh rules: backup results from a cleared or foreign refresh are dropped, the
 * all-network total waits for account equity, and a failed equity stream ends in one invalid
 * snapshot.
 */
package xyz.evvario.wallet.viewmodel

import java.io.IOException
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.evvario.wallet.portfolio.AccountEquityIssue
import xyz.evvario.wallet.portfolio.AccountEquitySnapshot
import xyz.evvario.wallet.util.HomeBackupStatus
import xyz.evvario.wallet.util.WalletTotalPresentation

/** The rules the home refresh rests on: stale backup results dropped, totals, equity failures. */
class TabHomeRulesTest {

    @Test
    fun backupResultOfAnEarlierOrForeignRefreshIsDropped() {
        val status = HomeBackupStatus()
        // clear invalidates the earlier token, so its result is dropped; a current token's result
        // is returned only when it comes from the same scope.
        val old = status.begin()
        status.clear()
        assertNull(status.complete(old, sameScope = true, result = HomeBackupStatus.State.BACKED_UP))
        val current = status.begin()
        assertNull(status.complete(current, sameScope = false, result = HomeBackupStatus.State.REQUIRED))
        assertEquals(
            HomeBackupStatus.State.REQUIRED,
            status.complete(current, sameScope = true, result = HomeBackupStatus.State.REQUIRED)
        )
    }

    @Test
    fun allNetworkTotalWaitsForAccountEquity() {
        val chain = BigDecimal("10")
        // With all networks, the total is null until equity arrives, then 10 plus 2.5 gives 12.5;
        // a single network ignores equity.
        assertNull(WalletTotalPresentation.combined(chain, null, allNetworks = true))
        assertEquals(BigDecimal("12.5"), WalletTotalPresentation.combined(chain, BigDecimal("2.5"), true))
        assertEquals(chain, WalletTotalPresentation.combined(chain, null, allNetworks = false))
    }

    @Test
    fun failedEquityStreamEndsInAnInvalidSnapshot() = runBlocking {
        // The flow throws at once and catch hands the error to emitEquityFallback, which must emit
        // one snapshot for the owner with no amount and INVALID_DATA.
        val seen = flow<AccountEquitySnapshot> { throw IOException("down") }
            .catch { emitEquityFallback(it, "0xabc") }
            .toList()
        assertEquals(1, seen.size)
        assertEquals("0xabc", seen[0].owner)
        assertNull(seen[0].amountUsd)
        assertEquals(AccountEquityIssue.INVALID_DATA, seen[0].issue)
    }
}

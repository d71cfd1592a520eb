/*
 * Checks two balance-sync guards. The first is the rule for accepting a zero wallet balance: zero
 * is confirmed only with complete coverage and a cleared proof for each candidate, and one
 * positive-value proof contradicts it. The second is the session check: `BalanceSyncGuard.local`
 * runs its block only while the session predicate still holds.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import xyz.evvario.wallet.service.WalletBalanceZeroGuard.Decision
import xyz.evvario.wallet.service.WalletBalanceZeroGuard.Evidence
import xyz.evvario.wallet.service.WalletBalanceZeroGuard.Proof

class BalanceSyncGuardsTest {
    @Test
    fun zeroBalanceNeedsAClearedProofForEveryCandidate() {
        val cleared = Proof("0xa", Evidence.CLEARED)
        // Two candidates, two cleared proofs with distinct contracts "0xa" and "0xb", and complete
        // coverage together give CONFIRMED_ZERO.
        assertEquals(Decision.CONFIRMED_ZERO, WalletBalanceZeroGuard.decide(2, listOf(cleared, cleared.copy(contract = "0xb")), completeCoverage = true))
        // Coverage is complete but only one proof exists for two candidates, so zero stays
        // unknown.
        assertEquals(Decision.UNKNOWN_ZERO, WalletBalanceZeroGuard.decide(2, listOf(cleared), completeCoverage = true))
        // Without `completeCoverage` set, one cleared proof for one candidate still leaves zero
        // unknown.
        assertEquals(Decision.UNKNOWN_ZERO, WalletBalanceZeroGuard.decide(1, listOf(cleared)))
        // One POSITIVE_VALUE proof makes the zero CONTRADICTED, whatever the candidate count.
        assertEquals(Decision.CONTRADICTED_ZERO, WalletBalanceZeroGuard.decide(3, listOf(Proof("0xc", Evidence.POSITIVE_VALUE))))
    }

    @Test
    fun aChangedSessionStopsLocalWrites() {
        var current = true
        // The lambda reads `current` when it is called, so flipping the variable later changes
        // what the guard sees.
        val guard = BalanceSyncGuard(Any(), EmptyCoroutineContext) { current }
        assertEquals(1, guard.local { 1 })
        current = false
        // Once the predicate returns false, `local` throws CancellationException instead of
        // returning the block's result.
        assertThrows(CancellationException::class.java) { guard.local { 2 } }
    }
}

/*
 * Checks the swap send gates: a staged quote review yields a permit once and only for the same
 * wallet, session object and quote, and verifications and quotes stay valid for a fixed window.
 */
package xyz.evvario.wallet.viewmodel

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.evvario.wallet.util.SpotQuoteValidity
import xyz.evvario.wallet.util.SwapQuoteReviewGate
import xyz.evvario.wallet.util.TradeVerificationState

/** The rules the swap send rests on: a staged quote is sent once, and checks expire. */
class SwapQuoteReviewTest {
    /**
     * Matched by identity, so a new Any() stands for a different session.
     */
    private val owner = Any()
    /**
     * The quote is compared by value, so a list with a changed entry does not match.
     */
    private val quote = listOf("route", "fee")

    @Test
    fun reviewedQuoteIsTakenOnceAndOnlyForTheSameWalletSessionAndQuote() {
        val gate = SwapQuoteReviewGate()
        // Staged at 1,000 and taken at 2,000 with everything matching, which yields a permit.
        gate.stage("w1", owner, quote, 1_000)
        val decision = gate.take("w1", owner, quote, 2_000)
        assertTrue(decision.hadPendingReview)
        val permit = checkNotNull(decision.permit)
        assertTrue(gate.isValid(permit, "w1", owner, quote, 2_000))
        // The review is one-shot; a second take finds nothing pending.
        assertFalse(gate.take("w1", owner, quote, 2_000).hadPendingReview)
        // Another wallet, another session object or a changed quote never passes.
        assertFalse(gate.isValid(permit, "w2", owner, quote, 2_000))
        assertFalse(gate.isValid(permit, "w1", Any(), quote, 2_000))
        assertFalse(gate.isValid(permit, "w1", owner, listOf("route", "fee2"), 2_000))
        // Restaging or clearing retires every permit handed out before.
        gate.stage("w1", owner, quote, 3_000)
        assertFalse(gate.isValid(permit, "w1", owner, quote, 3_000))
        gate.clear()
        assertFalse(gate.take("w1", owner, quote, 3_000).hadPendingReview)
    }

    @Test
    fun mismatchedQuoteConsumesTheReviewWithoutAPermit() {
        val gate = SwapQuoteReviewGate()
        gate.stage("w1", owner, quote, 1_000)
        // Taking with a different quote still uses up the review but hands out no permit.
        val decision = gate.take("w1", owner, listOf("other"), 2_000)
        assertTrue(decision.hadPendingReview)
        assertNull(decision.permit)
    }

    @Test
    fun verificationAndQuoteFreshnessExpire() {
        val verification = TradeVerificationState()
        // A second begin for the same quote makes the first stale, so only the latest completes;
        // completed at 1,000, it is valid through 60,999 but not at 61,000, and never for another
        // quote.
        val stale = verification.begin("q1")
        val attempt = verification.begin("q1")
        assertFalse(verification.complete(stale, "q1", 1_000))
        assertTrue(verification.complete(attempt, "q1", 1_000))
        assertTrue(verification.isValid("q1", 60_999))
        assertFalse(verification.isValid("q1", 61_000))
        assertFalse(verification.isValid("q2", 2_000))

        // The same 60,000 ms window from the quote time, and a time before the quote is not fresh.
        assertTrue(SpotQuoteValidity.isFresh(1_000, 60_999))
        assertFalse(SpotQuoteValidity.isFresh(1_000, 61_000))
        assertFalse(SpotQuoteValidity.isFresh(1_000, 999))
    }
}

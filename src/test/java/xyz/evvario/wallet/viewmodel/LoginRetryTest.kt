/*
 * Covers the login gates: which failed request may offer a retry, which authentication may commit,
 * and which server codes mean an expired challenge.
 */
package xyz.evvario.wallet.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import xyz.evvario.wallet.util.AuthenticationAttempt
import xyz.evvario.wallet.util.LoginRetryGate
import xyz.evvario.wallet.util.LoginVerificationException

/** The rules the login view model rests on: one retry per failed request, stale results dropped. */
class LoginRetryTest {

    @Test
    fun retryIsOfferedOnceAndOnlyForTheLatestFailedRequest() {
        val gate = LoginRetryGate()
        // Starting a second request supersedes the first: the first's failure and finish no longer
        // count, and the second, with no failure recorded, offers no retry.
        val first = gate.begin()!!
        val second = gate.begin()!!
        gate.requestFailed(first)
        assertFalse(gate.requestFinished(first))
        assertFalse(gate.requestFinished(second))
        assertFalse(gate.canOfferRetry(second))

        // The latest request fails and finishes, so exactly one confirmed retry is taken and a
        // second take is refused; after close, begin returns null.
        val third = gate.begin()!!
        gate.requestFailed(third)
        assertTrue(gate.requestFinished(third))
        assertTrue(gate.takeRetry(third, confirmed = true))
        assertFalse(gate.takeRetry(third, confirmed = true))
        gate.close()
        assertNull(gate.begin())
    }

    @Test
    fun cancelledOrSupersededAuthenticationCommitsNothing() {
        val attempt = AuthenticationAttempt()
        // Only one authentication runs at a time, so a second begin while busy returns null; a
        // cancelled id's commit discards the block's value, and only after finish can a new
        // attempt commit.
        val id = attempt.begin()!!
        assertNull(attempt.begin())
        assertTrue(attempt.isBusy)
        attempt.cancel(id)
        assertNull(attempt.commitIfCurrent(id) { "session" })
        attempt.finish(id)
        val next = attempt.begin()!!
        assertEquals("session", attempt.commitIfCurrent(next) { "session" })
    }

    @Test
    fun challengeExpiryIsToldApartFromOtherRejections() {
        // Code 10007 marks an expired challenge; 13000 does not, but counts as a rejected Google
        // code.
        assertTrue(LoginVerificationException("10007", "expired").challengeExpired)
        assertFalse(LoginVerificationException("13000", "bad code").challengeExpired)
        assertTrue(LoginVerificationException("13000", "bad code").googleCodeRejected)
    }
}

/*
 * Tracks one login attempt at a time by id. begin issues a fresh id, and the request then reports
 * failure and finish. A retry can be offered only after both happen while that id is still
 * current.
 */
package xyz.evvario.wallet.util

/** Coordinates one failed login request with the dialog that may authorize one retry. */
class LoginRetryGate {

    private var sequence = 0L
    private var current: Long? = null
    private var failed = false
    private var finished = false
    private var closed = false

    @Synchronized
    fun begin(): Long? {
        // After close, begin returns null and every id check fails.
        if (closed) return null
        sequence += 1L
        current = sequence
        failed = false
        finished = false
        return sequence
    }

    @Synchronized
    fun isCurrent(attempt: Long): Boolean = !closed && current == attempt

    @Synchronized
    fun requestFailed(attempt: Long) {
        if (isCurrent(attempt)) failed = true
    }

    @Synchronized
    fun requestFinished(attempt: Long): Boolean {
        if (!isCurrent(attempt)) return false
        finished = true
        return failed
    }

    @Synchronized
    fun canOfferRetry(attempt: Long): Boolean = isCurrent(attempt) && failed && finished

    @Synchronized
    fun takeRetry(attempt: Long, confirmed: Boolean): Boolean {
        if (!canOfferRetry(attempt)) return false
        // Clearing current makes the offer single-use, whether or not the user confirmed.
        current = null
        return confirmed
    }

    @Synchronized
    fun cancel(attempt: Long) {
        // Only a matching attempt is cleared, so a stale cancel cannot drop a newer attempt.
        if (current == attempt) current = null
    }

    @Synchronized
    fun close() {
        closed = true
        current = null
    }
}

/*
 * Allows one authentication session at a time, each with a new increasing id. Callers begin, check
 * or commit results only while that id is current, then finish to free the slot.
 */
package xyz.evvario.wallet.util

/** Serializes authentication sessions and rejects results from cancelled or superseded attempts. */
class AuthenticationAttempt {
    private var sequence = 0L
    private var active: Long? = null
    private var cancelled = false
    private var closed = false

    val isBusy: Boolean
        get() = synchronized(this) { active != null }

    @Synchronized
    fun begin(): Long? {
        // Returns null while another attempt is still active, and on every call after close.
        if (closed || active != null) return null
        cancelled = false
        val attempt = ++sequence
        active = attempt
        return attempt
    }

    @Synchronized
    fun isCurrent(attempt: Long) = !closed && !cancelled && active == attempt

    @Synchronized
    fun <T> commitIfCurrent(attempt: Long, commit: () -> T): T? =
        if (isCurrent(attempt)) commit() else null

    @Synchronized
    fun cancel(attempt: Long) {
        // Cancelling leaves the slot occupied. Only finish releases it, so begin keeps returning
        // null until then.
        if (active == attempt) cancelled = true
    }

    @Synchronized
    fun finish(attempt: Long) {
        if (active == attempt) active = null
    }

    @Synchronized
    fun close() {
        closed = true
        cancelled = true
    }
}

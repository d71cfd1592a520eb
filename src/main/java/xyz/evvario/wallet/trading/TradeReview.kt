package xyz.evvario.wallet.trading

/**
 * One pending value whose expiry travels with it. The revision lets an older request whose
 * result returns after a newer request be rejected.
 */
class TradeReview<T> {
    private var value: T? = null
    private var expiresAt = 0L
    var revision = 0L
        private set

    /**
     * Expired once now reaches expiresAt. After invalidate, expiresAt is 0, so nothing is returned
     * for non-negative times.
     */
    fun current(now: Long): T? = value.takeUnless { now >= expiresAt }

    /** Returns the current value, if still valid, and invalidates it. */
    fun take(now: Long): T? = current(now).also { invalidate() }

    fun invalidate(): Long {
        value = null
        expiresAt = 0
        // Bumping the revision makes publish reject results from requests started earlier.
        revision += 1
        return revision
    }

    /** Publishes only if no invalidation happened since [expectedRevision] was read. */
    fun publish(expectedRevision: Long, next: T, validUntil: Long): Boolean {
        if (revision != expectedRevision) return false
        value = next
        expiresAt = validUntil
        return true
    }
}

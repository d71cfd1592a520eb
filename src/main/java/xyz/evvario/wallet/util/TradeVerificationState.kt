package xyz.evvario.wallet.util

/**
 * Approves a snapshot only when it matches the pending review of the current generation,
 * and only for [lifetimeMillis] after approval. Invalidation clears both pending and approved state.
 */
class TradeVerificationState(
    private val lifetimeMillis: Long = 60_000,
) {
    private var pending: String? = null
    private var approved: String? = null
    private var approvedAt = 0L
    private var generation = 0L

    fun begin(snapshot: String): Long {
        // Bumping the generation makes an attempt id returned by any earlier begin fail in
        // complete, even for an identical snapshot.
        invalidate()
        pending = snapshot
        return generation
    }

    fun complete(attempt: Long, snapshot: String, now: Long): Boolean {
        if (attempt != generation || pending != snapshot) return false
        pending = null
        approved = snapshot
        approvedAt = now
        return true
    }

    /**
     * Rejects if now is before approvedAt; with the default 60_000, approval at 1_000 stays valid
     * through 60_999.
     */
    fun isValid(snapshot: String, now: Long): Boolean =
        approved == snapshot && now >= approvedAt && now - approvedAt < lifetimeMillis

    fun invalidate() {
        generation++
        pending = null
        approved = null
    }
}

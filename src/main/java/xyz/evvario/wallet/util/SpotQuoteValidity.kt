package xyz.evvario.wallet.util

object SpotQuoteValidity {
    /**
     * Example: fetched at 1_000, fresh until now reaches 61_000; non-positive fetchedAt is never
     * fresh.
     */
    const val REVIEW_WINDOW_MS = 60_000L

    /** A quote is fresh for less than [REVIEW_WINDOW_MS] after it was fetched; a clock earlier than the fetch time makes it stale. */
    fun isFresh(fetchedAt: Long, now: Long): Boolean =
        fetchedAt > 0L && now >= fetchedAt && now - fetchedAt < REVIEW_WINDOW_MS
}

/*
 * Caches the last complete equity snapshot for up to eight owners. record stores or clears an
 * owner's entry, and unavailable serves that entry as a stale copy on loading or network issues
 * while it is still fresh; both methods are synchronized.
 */
package xyz.evvario.wallet.portfolio

class AccountEquityCache(private val maxAgeMs: Long = 120_000L) {
    private data class Entry(
        val snapshot: AccountEquitySnapshot,
        val elapsedAt: Long
    )

    private val values = LinkedHashMap<String, Entry>()

    @Synchronized
    fun record(snapshot: AccountEquitySnapshot, elapsedNow: Long) {
        val owner = AccountEquityMath.owner(snapshot.owner)
        if (!snapshot.complete) {
            values.remove(owner)
            return
        }
        /**
         * Removing first moves a re-recorded owner to the end, because overwriting a LinkedHashMap
         * key keeps its old slot.
         */
        values.remove(owner)
        values[owner] = Entry(snapshot, elapsedNow)
        // Keep at most 8 owners, dropping the oldest insertions first.
        while (values.size > 8) values.remove(values.keys.first())
    }

    @Synchronized
    fun unavailable(owner: String, issue: AccountEquityIssue, elapsedNow: Long): AccountEquitySnapshot {
        val normalized = AccountEquityMath.owner(owner)
        val entry = values[normalized]
        val age = entry?.let { elapsedNow - it.elapsedAt }
        // A null or negative age fails this range. With the default 120000 ms, an age of exactly
        // 120000 still reuses the entry.
        if (issue in setOf(AccountEquityIssue.LOADING, AccountEquityIssue.NETWORK) && age in 0..maxAgeMs) {
            return requireNotNull(entry).snapshot.copy(issue = issue, stale = true)
        }
        if (age != null && age !in 0..maxAgeMs) values.remove(normalized)
        return AccountEquitySnapshot(normalized, null, 0L, issue)
    }
}

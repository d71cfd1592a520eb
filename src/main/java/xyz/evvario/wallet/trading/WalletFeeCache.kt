/*
 * Serves the fee configuration from an in-memory entry that is backed by persisted JSON, and
 * fetches again only when the entry is older than MAX_AGE_MS or carries a revision a caller
 * rejected. The first get or nextRefreshDelay call reads the stored JSON once, and each successful
 * fetch is written back. A failed fetch is remembered and rethrown for RETRY_MS, so callers cannot
 * hammer fetch. The mutex serialises all state access, and nextRefreshDelay uses the same
 * freshness and backoff rules to report when a fetch is next due.
 */
package xyz.evvario.wallet.trading

import com.google.gson.Gson
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WalletFeeCache(
    private val read: () -> String?,
    private val write: (String) -> Unit,
    private val fetch: suspend () -> WalletFeeConfiguration,
    private val now: () -> Long = System::currentTimeMillis,
) {
    private val gson = Gson()
    private val mutex = Mutex()
    /**
     * Stays true after the first load even when nothing parsed, so read runs at most once per
     * instance.
     */
    private var loaded = false
    private var cached: Entry? = null
    private var failure: Pair<Long, Exception>? = null
    /**
     * Held only in memory and cleared only by a successful fetch of a different revision.
     */
    private var rejected: String? = null

    suspend fun get(rejectedRevision: String? = null): WalletFeeConfiguration = mutex.withLock {
        load()
        val cachedRevision = cached?.configuration?.revision
        // A caller rejecting the cached revision forces a refetch until a different revision arrives
        if (rejectedRevision != null && rejectedRevision == cachedRevision) rejected = rejectedRevision
        val time = now()
        // An entry stamped later than now (clock moved back) counts as stale, as does one exactly
        // MAX_AGE_MS old.
        val fresh = cached?.takeIf { time >= it.fetchedAt && time - it.fetchedAt < MAX_AGE_MS && it.configuration.revision != rejected }
        if (fresh != null) return fresh.configuration.validated()
        // A recent failure is rethrown until the retry interval has passed
        failure?.let { if (time >= it.first && time - it.first < RETRY_MS) throw it.second }
        try {
            val fetched = fetch().validated()
            // The resulting IllegalStateException is caught below, so a repeat of the rejected
            // revision also starts the retry backoff.
            if (fetched.revision == rejected) error("Fee configuration revision is still unavailable")
            val entry = Entry(now(), fetched)
            // If write throws, cached stays unchanged and the exception is recorded as a failure.
            write(gson.toJson(entry))
            cached = entry
            failure = null
            rejected = null
            return fetched.validated()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown without recording a failure, so it never triggers backoff.
            throw exception
        } catch (exception: Exception) {
            failure = Pair(now(), exception)
            throw exception
        }
    }

    suspend fun nextRefreshDelay(): Long = mutex.withLock {
        load()
        val time = now()
        // For example, a failure at 0 checked at 60000 gives 240000.
        failure?.let { if (time >= it.first && time - it.first < RETRY_MS) return RETRY_MS - (time - it.first) }
        val fresh = cached?.takeIf { time >= it.fetchedAt && time - it.fetchedAt < MAX_AGE_MS && it.configuration.revision != rejected }
        // Zero means a fetch is due now.
        return if (fresh != null) MAX_AGE_MS - (time - fresh.fetchedAt) else 0L
    }

    private fun load() {
        if (loaded) return
        cached = runCatching {
            gson.fromJson(read(), Entry::class.java)?.let {
                // Any parse or validation error is swallowed by runCatching, leaving no cached
                // entry.
                require(it.fetchedAt > 0L)
                it.copy(configuration = it.configuration.validated())
            }
        }.getOrNull()
        loaded = true
    }

    private data class Entry(val fetchedAt: Long, val configuration: WalletFeeConfiguration) : Serializable

    companion object {
        const val MAX_AGE_MS = 24L * 60 * 60 * 1000
        const val RETRY_MS = 5L * 60 * 1000
    }
}

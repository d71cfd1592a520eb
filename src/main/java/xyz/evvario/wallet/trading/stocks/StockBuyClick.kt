/*
 * Runs a buy submission at most once at a time, stage by stage. A cached or refreshed value passes
 * through prepared and validate into submit, and submit's result is returned. Before each stage,
 * coroutine cancellation and the caller's guard are checked again.
 */
package xyz.evvario.wallet.trading.stocks

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex

internal class StockBuyClick<T, R> {
    private val lock = Mutex()

    // Returns null without doing anything while a previous run still holds the lock.
    suspend fun run(
        cached: T?,
        usable: (T) -> Boolean,
        refresh: suspend () -> T,
        guard: () -> Unit,
        prepared: (T) -> Unit,
        validate: (T) -> Unit,
        submit: suspend (T) -> R,
    ): R? {
        // tryLock never waits, so an overlapping click is dropped rather than queued.
        if (!lock.tryLock()) return null
        try {
            currentCoroutineContext().ensureActive()
            guard()
            // The cached value is reused only when it is non-null and usable, otherwise refresh
            // supplies a new one.
            val result = if (cached != null && usable(cached)) cached else refresh()
            currentCoroutineContext().ensureActive()
            guard()
            prepared(result)
            validate(result)
            currentCoroutineContext().ensureActive()
            guard()
            return submit(result)
        } finally {
            // The lock is released even when guard, validate or submit throws or the coroutine is
            // cancelled.
            lock.unlock()
        }
    }
}

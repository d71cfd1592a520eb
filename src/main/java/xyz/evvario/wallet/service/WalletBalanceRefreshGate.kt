/*
 * begin increments one counter shared by all databases and records it as the latest generation for
 * that database and wallet. publish runs the commit only if the request still holds that
 * generation. Databases are held as weak keys, and both methods lock the gate.
 */
package xyz.evvario.wallet.service

import java.util.WeakHashMap

/** Lets only the most recent refresh per database and wallet publish its result, once. */
class WalletBalanceRefreshGate {
    class Request(
        internal val database: Any,
        internal val walletId: String,
        internal val generation: Long,
    ) {
        internal var consumed = false
    }

    private var generation = 0L
    private val latest = WeakHashMap<Any, MutableMap<String, Long>>()

    @Synchronized
    fun begin(database: Any, walletId: String): Request {
        val next = ++generation
        latest.getOrPut(database) { HashMap() }[walletId] = next
        return Request(database, walletId, next)
    }

    @Synchronized
    fun publish(request: Request, commit: () -> Unit): Boolean {
        if (request.consumed) return false
        val current = latest[request.database]?.get(request.walletId)
        if (current != request.generation) return false
        // commit runs under the lock, and consumed is set only after it returns, so a commit that
        // throws leaves the request able to publish again.
        commit()
        request.consumed = true
        return true
    }
}

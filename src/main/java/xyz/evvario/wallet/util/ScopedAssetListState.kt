/*
 * Tracks which scope owns an asset list and tags each load with a rising epoch. The begin method
 * starts a load, and finish applies its rows only if no newer begin or clear has happened since.
 */
package xyz.evvario.wallet.util

/** Scope plus epoch holder for asynchronous asset-list updates. */
internal class ScopedAssetListState<S, T>(private val sameScope: (S, S) -> Boolean) {
    data class State<T>(val rows: List<T>, val loading: Boolean, val failed: Boolean)
    data class Request<S>(val epoch: Long, val scope: S)
    private var owner: S? = null
    private var epoch = 0L
    var state = State<T>(emptyList(), true, false)
        private set

    fun begin(scope: S): Request<S> {
        val sameOwner = owner?.let { sameScope(it, scope) } == true
        owner = scope
        // Rows are kept while the same scope reloads and are dropped when the scope changes.
        state = State(if (sameOwner) state.rows else emptyList(), true, false)
        return Request(++epoch, scope)
    }

    /** Returns true only for the latest current request still matching the holder scope. */
    fun finish(
        request: Request<S>,
        current: Boolean,
        rows: List<T>?,
        failed: Boolean = false
    ): Boolean {
        if (!current || request.epoch != epoch || owner == null || !sameScope(owner!!, request.scope)) return false
        // Null rows keep the previous list.
        state = State(rows?.toList() ?: state.rows, false, failed)
        return true
    }

    fun clear() {
        // Bumping the epoch rejects any request still in flight.
        epoch++
        owner = null
        state = State(emptyList(), false, false)
    }
}

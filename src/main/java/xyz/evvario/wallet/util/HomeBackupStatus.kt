/*
 * Tracks Home backup readiness under a lock, using a counter so only the latest request may set
 * the state. Both begin and clear advance the counter and reset to LOADING, voiding older Request
 * tokens; complete applies a result only for a matching token with sameScope, else returns null.
 * resolve maps raw lookup results to a State.
 */
package xyz.evvario.wallet.util

/**
 * Resolves Google/iCloud backup readiness for Home.
 *
 * Generation tokens keep a stale callback, or one from another scope, from
 * overwriting the current state.
 */
class HomeBackupStatus {
    enum class State { LOADING, BACKED_UP, REQUIRED, UNAVAILABLE }

    @Synchronized
    fun begin(): Request {
        state = State.LOADING
        return Request(++generation)
    }

    @Synchronized
    fun clear(): State {
        ++generation
        state = State.LOADING
        return state
    }

    @Synchronized
    fun complete(request: Request, sameScope: Boolean, result: State): State? {
        if (request.generation != generation || !sameScope) return null
        state = result
        return result
    }

    private var generation: Long = 0

    var state: State = State.LOADING
        private set

    class Request internal constructor(internal val generation: Long)

    companion object {
        fun resolve(
            success: Boolean,
            local: String?,
            google: String?,
            icloud: String?,
        ): State = when {
            !success || local == null || google == null || icloud == null -> State.UNAVAILABLE
            // These win over local "0": for example local "0" with a non-blank google value yields
            // BACKED_UP.
            local == "1" || google.isNotBlank() || icloud.isNotBlank() -> State.BACKED_UP
            local == "0" -> State.REQUIRED
            else -> State.UNAVAILABLE
        }
    }
}

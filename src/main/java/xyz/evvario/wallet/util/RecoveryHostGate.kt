package xyz.evvario.wallet.util

/** Binds one asynchronous recovery operation to its host. */
internal class RecoveryHostGate {
    private enum class State { NEW, ACTIVE, COMPLETED, CANCELLED }

    private var host: Any? = null
    /**
     * No state returns to NEW, so each gate starts at most one operation.
     */
    private var state = State.NEW

    /** Returns false when called more than once or after [cancel]. */
    @Synchronized
    fun tryStart(owner: Any): Boolean {
        if (state != State.NEW) return false
        host = owner
        state = State.ACTIVE
        return true
    }

    @Synchronized
    fun isActive(owner: Any): Boolean = state == State.ACTIVE && host === owner

    /** Releases the host only when [owner] completes the currently active operation. */
    @Synchronized
    fun takeCompletion(owner: Any): Boolean {
        if (!isActive(owner)) return false
        state = State.COMPLETED
        host = null
        return true
    }

    @Synchronized
    fun cancel() {
        // This applies in any state, even after completion, and makes later tryStart calls fail.
        state = State.CANCELLED
        host = null
    }
}

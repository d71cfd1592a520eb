package xyz.evvario.wallet.util

internal class PageRequestGate {
    /**
     * Every begin and cancel bumps this, so callbacks holding an older id fail isCurrent.
     */
    private var generation = 0L
    private var active = false
    private var initialized = false

    val needsInitialization: Boolean
        get() = !initialized

    /**
     * Commits initialization only while [request] is still the current request.
     */
    fun markInitialized(request: Long): Boolean = isCurrent(request).also { current ->
        if (current) initialized = true
    }

    /**
     * Leaves initialization pending, so the next load takes the full path again.
     */
    fun markPendingInitialization() {
        initialized = false
    }

    /**
     * Starts and owns one asynchronous request.
     *
     * When [initializing] is true, the initialized state is cleared as well.
     */
    fun begin(initializing: Boolean): Long {
        generation += 1
        active = true
        // When initialization is cleared, markInitialized must succeed again before
        // needsInitialization turns false.
        if (initializing) initialized = false
        return generation
    }

    /**
     * Cancels a pending request and invalidates its callback.
     *
     * [resetInitialization] also clears the initialized state; otherwise it is kept.
     */
    fun cancel(resetInitialization: Boolean = false) {
        generation += 1
        active = false
        if (resetInitialization) initialized = false
    }

    /**
     * After cancel even the latest id fails, because active is false until the next begin.
     */
    fun isCurrent(request: Long): Boolean = active && request == generation
}

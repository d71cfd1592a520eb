package xyz.evvario.wallet.util

/**
 * Bounded retry state for one bound image target; a successful load stops further attempts.
 */
internal class MarketIconRetry {
    private var failures = 0
    /** Whether retries have ended for this bound view. */
    var stopped = false
        private set

    /** Delay before the next retry, or null once stopped or after two retries. */
    fun nextDelay(): Long? {
        if (stopped) return null
        failures += 1
        // At most two retries: after 750 ms, then 2250 ms; the third failure gives null.
        return if (failures == 1) 750L else if (failures == 2) 2_250L else null
    }

    fun stop() { stopped = true }
}

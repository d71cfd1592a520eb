/*
 * Keeps the latest WalletConnect request; consume() returns it once, and only within its lifetime.
 */
package xyz.evvario.wallet.util

/** Holds one short-lived WalletConnect request until it is consumed. */
internal object PendingWalletConnect {
    private var request: WalletConnectLink.Request? = null
    private var expiresAtNanos = 0L

    @Synchronized
    fun offer(value: WalletConnectLink.Request) {
        request = value
        // 120_000_000_000 ns is two minutes on the monotonic clock; a new offer replaces the old
        // request.
        expiresAtNanos = System.nanoTime() + 120_000_000_000L
    }

    @Synchronized
    fun consume(): WalletConnectLink.Request? {
        val value = request?.takeIf { System.nanoTime() <= expiresAtNanos }
        request = null
        return value
    }

    @Synchronized
    fun clear() {
        request = null
    }
}

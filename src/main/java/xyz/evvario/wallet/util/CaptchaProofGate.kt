/*
 * Acts as a one-shot, thread-synchronized gate: a proof can be queued once and delivered once, and
 * closing at any point blocks both steps for good.
 */
package xyz.evvario.wallet.util

internal class CaptchaProofGate {
    private enum class State { OPEN, QUEUED, DELIVERED, CLOSED }

    private var state = State.OPEN

    @Synchronized
    fun tryQueue(): Boolean {
        if (state != State.OPEN) return false
        state = State.QUEUED
        return true
    }

    @Synchronized
    fun takeIfActive(active: Boolean): Boolean {
        if (!active) {
            // An inactive caller closes the gate even if a proof was already queued.
            state = State.CLOSED
            return false
        }
        if (state != State.QUEUED) return false
        state = State.DELIVERED
        return true
    }

    @Synchronized
    fun close() { state = State.CLOSED }
}

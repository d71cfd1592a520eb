/*
 * Tracks one swap submission through preparing, signing and saving, and refuses a new start unless
 * the stage is READY.
 */
package xyz.evvario.wallet.util

class SwapSubmissionState {
    private enum class Stage { READY, PREPARING, SIGNING, UNCERTAIN, COMPLETED }

    private var stage = Stage.READY

    val requiresHistoryReview: Boolean
        get() = stage == Stage.UNCERTAIN || stage == Stage.COMPLETED

    fun begin(): Boolean {
        if (stage != Stage.READY) return false
        stage = Stage.PREPARING
        return true
    }

    fun signingStarted() {
        check(stage == Stage.PREPARING)
        stage = Stage.SIGNING
    }

    fun saved() {
        check(stage == Stage.SIGNING)
        stage = Stage.COMPLETED
    }

    /**
     * A failure before signing returns to READY for a retry. A failure during signing becomes
     * UNCERTAIN, which blocks begin and reports history review.
     */
    fun failed() {
        stage = when (stage) {
            Stage.PREPARING -> Stage.READY
            Stage.SIGNING -> Stage.UNCERTAIN
            else -> stage
        }
    }
}

/*
 * Tracks one submission attempt through a numbered ticket. begin issues it, verified and
 * signingStarted advance it only when the same snapshot string is passed back, and saved or failed
 * clears it. Every step checks the ticket against the current one, so calls carrying an older
 * attempt number are ignored. close fails any open attempt and blocks all later begins.
 */
package xyz.evvario.wallet.util

/** Admits one transaction at a time through verification and signing. */
class TransactionSubmissionGuard {
    private val submission = SwapSubmissionState()
    private var ticket: Long? = null
    private var generation = 0L
    private var verified = false
    private var signing = false
    private var reviewed = ""
    private var closed = false

    val requiresHistoryReview: Boolean
        get() = synchronized(this) { submission.requiresHistoryReview }

    val isBusy: Boolean
        get() = synchronized(this) { ticket != null }

    @Synchronized
    fun begin(snapshot: String): Long? {
        if (closed || !submission.begin()) return null
        reviewed = snapshot
        verified = false
        signing = false
        generation += 1L
        ticket = generation
        return ticket
    }

    @Synchronized
    fun verified(attempt: Long, snapshot: String): Boolean {
        if (ticket != attempt || verified || signing) return false
        // A changed snapshot during verification ends the attempt. At signingStarted a changed
        // snapshot only returns false, and the ticket stays open.
        if (snapshot != reviewed) { failed(attempt); return false }
        verified = true
        return true
    }

    @Synchronized
    fun cancelVerification(attempt: Long) {
        // After verification succeeds this does nothing, and failed is then the way to end the
        // attempt.
        if (ticket == attempt && !verified) failed(attempt)
    }

    @Synchronized
    fun signingStarted(attempt: Long, snapshot: String): Boolean {
        if (ticket != attempt || !verified || signing || snapshot != reviewed) return false
        submission.signingStarted()
        signing = true
        return true
    }

    @Synchronized
    fun saved(attempt: Long) {
        if (ticket != attempt || !signing) return
        submission.saved()
        ticket = null
    }

    @Synchronized
    fun failed(attempt: Long) {
        if (ticket != attempt) return
        submission.failed()
        ticket = null
    }

    @Synchronized
    fun close() {
        closed = true
        ticket?.let(::failed)
    }
}

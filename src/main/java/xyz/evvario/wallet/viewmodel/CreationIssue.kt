package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.mpc.MpcCreationFailure
import xyz.evvario.wallet.service.UserService

/**
 * What the create-wallet screen should show after a creation problem.
 * [message] is the status line; [canRetry] tells whether a retry may be offered.
 */
class CreationIssue(
    /** The session that owns this wallet. */
    val owner: UserService.SessionSnapshot,
    val saveStarted: Boolean,
    error: MpcCreationFailure?,
) {
    /** Retry only before the local save starts, and only for retryable failures. */
    val canRetry: Boolean = !saveStarted && error != null && error.isRetryable()
    /**
     * Computed once from the same inputs as canRetry; a null error still gets a message but never
     * offers retry.
     */
    val message: Int = creationFailureMessage(saveStarted, error)
}

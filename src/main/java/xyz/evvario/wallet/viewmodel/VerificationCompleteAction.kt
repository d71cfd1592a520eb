/*
 * Completes a verification attempt for the current quote snapshot. On success it marks the view
 * model verified, clears the failure text, and starts a delayed re-check. The pending action is
 * released whether or not the attempt succeeds.
 */
package xyz.evvario.wallet.viewmodel

import android.os.SystemClock

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

/**
 * Wait before the single re-check, in milliseconds: 60 seconds.
 */
private const val VERIFICATION_TTL_MS = 60_000L

internal class VerificationCompleteAction(
    private val viewModel: SendSwapViewModel,
    private val attempt: Long
) {
    operator fun invoke() {
        if (viewModel.verification.complete(attempt, viewModel.quoteSnapshot(), SystemClock.elapsedRealtime())) {
            viewModel.securityVerified.value = true
            viewModel.quoteFailure.value = ""
            // Re-check later and drop the verification once it is no longer valid for the current quote
            viewModel.viewModelScope.launch {
                delay(VERIFICATION_TTL_MS)
                // Skipped if verification was already cleared during the wait.
                if (viewModel.securityVerified.value == true &&
                    !viewModel.verification.isValid(viewModel.quoteSnapshot(), SystemClock.elapsedRealtime())
                ) {
                    viewModel.invalidateVerification()
                }
            }
        }
        viewModel.releaseAction()
    }
}

/*
 * No-argument callback that resumes a waiting Boolean continuation with true; the isActive guard
 * makes late or repeated calls do nothing.
 */
package xyz.evvario.wallet.trading.perps

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class ApprovalResumeTrue(private val c: CancellableContinuation<Boolean>) : () -> Unit {
    override fun invoke() {
        resumeIfActive()
    }

    fun resumeIfActive() {
        if (c.isActive) c.resume(true)
    }
}

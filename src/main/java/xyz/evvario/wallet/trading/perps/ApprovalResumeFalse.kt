/*
 * String callback that resumes a waiting Boolean continuation with false, but only while it is
 * still active.
 */
package xyz.evvario.wallet.trading.perps

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class ApprovalResumeFalse(private val c: CancellableContinuation<Boolean>) : (String) -> Unit {
    override fun invoke(it: String) {
        if (c.isActive) c.resume(false)
    }
}

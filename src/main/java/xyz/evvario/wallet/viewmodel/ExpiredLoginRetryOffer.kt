/*
 * Waits for a login request job to end. Only if that job, the attempt, the login context and the
 * host activity are all still current and completion is not busy does it close the attempt in
 * retryGate and show the retry prompt with an expired-challenge error.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import kotlinx.coroutines.Job
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImportAccount
import xyz.evvario.wallet.util.LoginVerificationException

internal suspend fun LoginViewModel.offerExpiredLoginRetry(
    request: Job,
    attempt: Long,
    host: Activity,
    acc: ImportAccount?
) {
    request.join()
    if (requestJob !== request ||
        !retryGate.isCurrent(attempt) ||
        completion.isBusy ||
        !loginContextIsCurrent() ||
        host.isFinishing ||
        host.isDestroyed ||
        AppUtil.currentActivity !== host
    ) {
        return
    }
    retryGate.requestFailed(attempt)
    retryGate.requestFinished(attempt)
    showLoginRetry(
        host,
        acc,
        attempt,
        request,
        LoginVerificationException("10007", "Login challenge expired")
    )
}

/*
 * Runs one login confirmation attempt as a suspend extension on LoginViewModel: it calls
 * loginDone, commits the returned data as the session only if the attempt is still current, then
 * marks the identity confirmed and hands off on the main thread. Failures either set the caller's
 * challengeExpired flag or show an error toast, and cancellation passes through unchanged. IO
 * cleanup and then main-thread finishing always run afterwards, even when the coroutine is
 * cancelled.
 */
package xyz.evvario.wallet.viewmodel

import android.app.Activity
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive
import kotlin.jvm.internal.Ref
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.pop.POP2FA
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.LoginVerificationException

internal suspend fun LoginViewModel.targetTask(
    google: String,
    email: String,
    phone: String,
    kycId: String,
    code: String,
    pk: String,
    pop2FA: POP2FA?,
    activity: Activity,
    attemptId: Long,
    challengeExpired: Ref.BooleanRef,
    isRenewal: Boolean,
    expectedSession: UserService.SessionSnapshot,
) {
    // These refs let the hand-off and cleanup tasks see the committed session and whether the
    // token became steady.
    val userInfo = Ref.ObjectRef<UserService.SessionSnapshot?>()
    val tokenSteady = Ref.BooleanRef()
    try {
        val result = ApiManager.getInstance().common.loginDone(google, email, phone, kycId, code)
        if (!result.isSuccess) throw LoginVerificationException(result.code.toString(), result.msg)
        // Stops before committing if the coroutine was cancelled while the network call ran.
        coroutineContext.ensureActive()
        val data = requireNotNull(result.data)
        // A null result means a newer attempt took over, so this one ends as a cancellation.
        val publishedUser = completion.commitIfCurrent(attemptId) {
            LoginViewModelCommitSession(isRenewal, this, expectedSession, data, pk)()
        }
            ?: throw CancellationException("Login attempt is no longer current")
        userInfo.element = publishedUser
        withContext(Dispatchers.Main) {
            identityConfirmedMutable.value = true
            loginViewModelHandOffTask(this@targetTask, attemptId, userInfo, activity, pop2FA, isRenewal, tokenSteady, data)
        }
    } catch (exception: CancellationException) {
        // Rethrowing skips the toast while the finally block still runs.
        throw exception
    } catch (exception: Exception) {
        // An expired challenge is reported through the caller's ref instead of a toast.
        if (exception is LoginVerificationException && exception.challengeExpired) {
            challengeExpired.element = true
        } else {
            withContext(Dispatchers.Main) {
                loginViewModelErrorToastTask(this@targetTask, attemptId, activity, exception, pop2FA)
            }
        }
    } finally {
        // Filled by the IO cleanup and consumed by the main-thread cleanup; the latter runs even if the former fails.
        val finishResult = Ref.ObjectRef<Exception?>()
        try {
            // NonCancellable lets cleanup finish even after the job was cancelled.
            withContext(NonCancellable + Dispatchers.IO) {
                loginViewModelCleanupTask(isRenewal, tokenSteady, userInfo, finishResult, this@targetTask)
            }
        } finally {
            withContext(NonCancellable + Dispatchers.Main) {
                finishLoginTask(pop2FA, activity, finishResult, this@targetTask, attemptId)
            }
        }
    }
}

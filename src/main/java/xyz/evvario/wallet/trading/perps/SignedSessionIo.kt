/*
 * Runs a caller's block on the IO dispatcher only after the funding page checks pass and a wallet
 * validation succeeds. A sibling coroutine re-runs the same checks every 100 ms and cancels the
 * whole session if one fails. checkPage is the shared check: it calls service.guard(owner) and
 * then requires the given activity to be the current, live, resumed one.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil

/**
 * 签名会话：先校验充值账户与页面，再做钱包验证，通过后才执行 block；
 * 执行期间持续监视，账户或页面变化时取消整个会话。
 */
internal class SignedSessionIo<T>(
    private val block: suspend (suspend () -> Unit) -> T,
    private val service: CctpFundingService,
    private val owner: PerpFundingOwner,
    private val activity: FragmentActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope): T =
        withContext(Dispatchers.IO) {
            coroutineScope {
                // This is the job of the coroutineScope, so cancelling it stops the validation,
                // the block and the watcher together.
                val job = currentCoroutineContext().job
                // 每 100ms 复查一次，账户或页面变化时取消本次签名
                val watchPage = launch {
                    while (isActive) {
                        delay(100L)
                        try {
                            checkPage(service, owner, activity)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            job.cancel(CancellationException("充值账户或页面已变化"))
                        }
                    }
                }
                try {
                    checkPage(service, owner, activity)
                    val passed = withContext(Dispatchers.Main) {
                        // The validation callbacks resume with true or false; if the session is
                        // cancelled first, this wait ends with cancellation.
                        suspendCancellableCoroutine<Boolean> { continuation ->
                            DeviceValidUtil.validate(
                                onSuccess = { continuation.resume(true) },
                                onFailure = { continuation.resume(false) },
                            )
                        }
                    }
                    // A false result throws IllegalStateException, so the block never runs.
                    check(passed) { "用户取消钱包验证" }
                    // Checked again because the page may have changed while validation was shown.
                    checkPage(service, owner, activity)
                    // block 可借传入的函数在签名途中再次校验
                    block { checkPage(service, owner, activity) }
                } finally {
                    // coroutineScope waits for all of its children, so without cancelling the
                    // endless watcher, invoke would never return.
                    watchPage.cancel()
                }
            }
        }
}

internal suspend fun checkPage(
    service: CctpFundingService,
    owner: PerpFundingOwner,
    activity: FragmentActivity,
) {
    service.guard(owner)
    // 充值页必须仍在前台且处于 RESUMED
    val top = withContext(Dispatchers.Main) {
        AppUtil.currentActivity == activity &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
    if (!top) throw IllegalStateException("充值页已关闭，未继续签名")
}

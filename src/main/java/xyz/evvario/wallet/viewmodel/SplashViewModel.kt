/*
 * Decides the start screen after a splash pause: on construction it waits 1.5 seconds on the IO
 * dispatcher, checks the device, then restores the login session and, on the main thread, routes
 * to login or home only while that restored snapshot is still current. Stale snapshots are
 * restored again until routing applies or the scope is cancelled.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.RouteUtil

class SplashViewModel @Inject constructor(
    val userService: UserService
): ViewModel() {

    init {
        checkLogin()
    }

    private fun checkLogin() {
        viewModelScope.launch(Dispatchers.IO) {
            // 延迟
            delay(1500)
            if (!checkDevice()) {
                return@launch
            }
            // 会话快照过期时重新恢复并重试，直到路由成功
            while (isActive) {
                val snapshotGeneration = userService.restoreLoginSession()
                val applied = withContext(Dispatchers.Main) {
                    // Throws if the ViewModel was cleared while switching to the main thread, so
                    // no navigation happens after cancellation.
                    currentCoroutineContext().ensureActive()
                    userService.runIfSessionCurrent(snapshotGeneration) {
                        // A snapshot with no user routes to login; otherwise to home.
                        if (snapshotGeneration.user == null) {
                            RouteUtil.navgation("/app/login")
                        } else {
                            RouteUtil.navgation("/app/home")
                        }
                        AppUtil.finishActivitys()
                    }
                }
                if (applied) {
                    return@launch
                }
                // Suspends between retries so a stale-snapshot loop still yields the thread and
                // observes cancellation.
                yield()
            }
        }
    }

    /**
     * 校验设备
     */
    private fun checkDevice(): Boolean {
        return true
    }
}

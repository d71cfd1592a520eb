/*
 * Started service that polls the logged-in user's transactions every five seconds, syncing rows
 * fetched by status and then reconciling unsettled rows through TxService. A single loop runs per
 * service instance, bound to the uid seen when it started. It ends when that uid changes or
 * onDestroy cancels the scope, and the service then stops itself. Row or pass failures are logged
 * and the loop continues.
 */
package xyz.evvario.wallet.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import xyz.evvario.wallet.App
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil

@AndroidEntryPoint
class SyncService : Hilt_SyncService() {
    /**
     * SupervisorJob keeps a failed child from cancelling the scope; IO because the loop reads the
     * database.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A new loop starts only when this is null or inactive, so repeated start commands share one
     * loop.
     */
    private var polling: Job? = null

    @Inject
    lateinit var txService: TxService

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val uid = AppUtil.getLoginUser()?.uid
        // Without a ready core or a logged-in user there is nothing to poll, so the service stops
        // at once.
        if (!(application as App).coreReady || uid == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        if (polling == null || polling?.isActive != true) {
            // 每 5 秒轮询一次交易状态，登录用户变更后停止
            polling = scope.launch {
                try {
                    // Rechecked each round, so a logout or a different uid ends the loop.
                    while (isActive && AppUtil.getLoginUser()?.uid == uid) {
                        // The outer try also covers the query, so a failed fetch skips only this
                        // pass.
                        try {
                            for (entity in DBManager.getInstance().getUser().getTxDao().getByStatus("")) {
                                // Per-row check stops work on the old user's remaining rows as
                                // soon as the login changes.
                                if (!isActive || AppUtil.getLoginUser()?.uid != uid) break
                                try {
                                    txService.syncStatus(entity)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (_: Exception) {
                                    LogUtil.e("HOPP pending transaction status unavailable")
                                }
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                            LogUtil.e("HOPP transaction polling unavailable")
                        }
                        // Runs even when the status pass failed.
                        try {
                            for (entity in DBManager.getInstance().getUser().getTxDao().unsettled()) {
                                if (!isActive || AppUtil.getLoginUser()?.uid != uid) break
                                try {
                                    txService.reconcile(entity)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (_: Exception) {
                                    LogUtil.e("HOPP unsettled transaction reconcile unavailable")
                                }
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                            LogUtil.e("HOPP transaction reconcile unavailable")
                        }
                        // Also a suspension point where cancellation takes effect.
                        delay(5_000)
                    }
                } finally {
                    // Stops the service whenever the loop ends, normally or by cancellation.
                    stopSelf()
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}

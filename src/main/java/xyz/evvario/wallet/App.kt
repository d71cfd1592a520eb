/*
 * Starts the application by initializing the secure core on a background thread, then applying the
 * theme on the main thread. It tracks whether the process is in the foreground through process
 * lifecycle callbacks. Once the core is ready and the app is in the foreground, it refreshes
 * public data. If a user is also logged in, it initializes Firebase once and starts SyncService,
 * which onStop stops again. Other threads can call awaitCoreBlocking to wait for startup and have
 * any startup failure rethrown.
 */
package xyz.evvario.wallet

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import xyz.evvario.wallet.service.AppService
import xyz.evvario.wallet.service.SyncService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.widgets.AexStartupAppearance

@HiltAndroidApp
class App : Hilt_App(), DefaultLifecycleObserver {
    @Inject
    lateinit var appService: Lazy<AppService>

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both the success and the failure paths of startup release this, so waiters are not left
     * blocked.
     */
    private val coreInitialized = CountDownLatch(1)
    /**
     * Keeps Firebase initialization to at most once per process, even though
     * startWalletSyncIfReady can run on every start.
     */
    private val telemetryStarted = AtomicBoolean(false)

    @Volatile
    private var coreFailure: Exception? = null

    @Volatile
    var coreReady = false
        private set

    @Volatile
    private var foreground = false

    override fun onCreate() {
        super<Hilt_App>.onCreate()
        AppUtil.attachApp(this)
        AexStartupAppearance.synchronizeApplicationNightMode(this)
        // Posted because lifecycle observers must be added on the main thread.
        mainHandler.post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
        Thread(
            {
                try {
                    AppUtil.initApp()
                    // coreReady becomes true only after the theme has been applied without
                    // throwing.
                    mainHandler.post {
                        try {
                            AppUtil.applyTheme()
                            coreReady = true
                        } catch (error: Exception) {
                            coreFailure = error
                        } finally {
                            coreInitialized.countDown()
                        }
                        // Handles onStart running before the core was ready, when it skipped
                        // syncing.
                        if (coreReady && foreground) syncForegroundData()
                    }
                } catch (error: Exception) {
                    coreFailure = error
                    coreInitialized.countDown()
                    LogUtil.e("HOPP secure startup failed: ${error.javaClass.simpleName}")
                }
            },
            "hopp-secure-startup",
        ).start()
    }

    // Blocks a non-main thread until the secure core has finished initializing.
    @Throws(InterruptedException::class)
    fun awaitCoreBlocking() {
        // On the main thread this would deadlock, because the latch is counted down from a
        // main-thread post.
        check(Looper.myLooper() != Looper.getMainLooper())
        coreInitialized.await()
        coreFailure?.let { throw IllegalStateException("Secure startup failed", it) }
        check(coreReady) { "Secure core unavailable" }
    }

    override fun onStart(owner: LifecycleOwner) {
        foreground = true
        if (coreReady) syncForegroundData()
    }

    private fun syncForegroundData() {
        Thread(
            {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                runCatching { appService.get().syncData() }
                    .onFailure { LogUtil.e("HOPP public data refresh unavailable") }
            },
            "hopp-public-data",
        ).start()
        startWalletSyncIfReady()
    }

    fun startWalletSyncIfReady() {
        // Returns early unless the app is in the foreground, the core is ready and a user is
        // logged in, so callers can retry later.
        if (!foreground || !coreReady || AppUtil.getLoginUser() == null) return
        if (telemetryStarted.compareAndSet(false, true)) {
            Thread(
                {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    runCatching { FirebaseApp.initializeApp(this) }
                        .onFailure { LogUtil.e("HOPP telemetry initialization unavailable") }
                },
                "hopp-account-telemetry",
            ).start()
        }
        try {
            startService(Intent(this, SyncService::class.java))
        } catch (_: IllegalStateException) {
            LogUtil.e("HOPP transaction sync deferred until foreground")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // telemetryStarted stays set here, so the next start does not initialize Firebase again.
        foreground = false
        stopService(Intent(this, SyncService::class.java))
    }
}

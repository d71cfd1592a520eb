/*
 * Launch screen that plays the startup dragon animation while a background thread blocks until the
 * App core is ready, then hands off to WalletEntryActivity. The animation start time is kept
 * across recreation and passed to the next screen, so the motion lines up from one screen to the
 * next. If the wait throws, the screen stays and shows a failure message. onDestroy interrupts the
 * waiter and drops posted callbacks.
 */
package xyz.evvario.wallet.activity

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import kotlin.concurrent.thread
import xyz.evvario.wallet.App
import xyz.evvario.wallet.R
import xyz.evvario.wallet.widgets.AexStartupAppearance
import xyz.evvario.wallet.widgets.AexStartupDragonView

class SplashActivity : ComponentActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private var waiter: Thread? = null
    private var startupStartedAt = 0L

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(AexStartupAppearance.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            // Dark navigation bar icons are only requested on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isAppearanceLightNavigationBars = true
            }
        }
        window.statusBarColor = getColor(R.color.aex_startup_canvas)
        // Below API 26 the navigation bar stays black, because its icons are not switched to dark
        // there.
        window.navigationBarColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getColor(R.color.aex_startup_canvas)
        } else Color.BLACK
        setContentView(R.layout.activity_bootstrap)
        // The restored uptime keeps the animation phase after rotation, and a fresh launch uses
        // the current uptime.
        startupStartedAt = savedInstanceState?.getLong("aex_startup_motion_uptime")
            ?: SystemClock.uptimeMillis()
        findViewById<AexStartupDragonView>(R.id.startup_dragon).startAtUptime(startupStartedAt)

        // Wait for the core off the main thread, then hand over to the wallet entry screen
        waiter = thread(name = "hopp-startup-wait") {
            try {
                (application as App).awaitCoreBlocking()
                // UI work is posted back to the main looper, because this block runs on the waiter
                // thread.
                handler.post {
                    // The activity may have finished or been destroyed while the thread was
                    // blocked.
                    if (isFinishing || isDestroyed) return@post
                    // The next screen gets the same start time, so it can continue the animation.
                    val ready = Intent(this, WalletEntryActivity::class.java)
                        .putExtra("aex_startup_motion_uptime", startupStartedAt)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(
                        ready,
                        ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
                    )
                    // finish() followed by overridePendingTransition(0, 0) suppresses the exit
                    // animation.
                    finish()
                    @Suppress("DEPRECATION")
                    overridePendingTransition(0, 0)
                }
            } catch (_: InterruptedException) {
                // Re-sets the interrupt flag so the thread ends quietly after onDestroy interrupts
                // it.
                Thread.currentThread().interrupt()
            } catch (_: Exception) {
                // On any other failure, this stops the progress, settles the dragon and shows the
                // failure text.
                handler.post {
                    if (isFinishing || isDestroyed) return@post
                    findViewById<View>(R.id.startup_progress).visibility = View.GONE
                    findViewById<AexStartupDragonView>(R.id.startup_dragon).settle()
                    findViewById<TextView>(R.id.startup_status).setText(R.string.hopp_startup_failed)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("aex_startup_motion_uptime", startupStartedAt)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        waiter?.interrupt()
        // Removes any hand-off or error update still queued, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

/*
 * Startup screen that reuses the splash layout and SplashViewModel and is reachable without an
 * account. It fixes a start time and hands it to the startup dragon view. That time comes from
 * saved state, then an intent extra, then the current uptime. This lets the animation keep one
 * timeline across recreation and across a hand-off from the launching screen.
 */
package xyz.evvario.wallet.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivitySplashBinding
import xyz.evvario.wallet.viewmodel.SplashViewModel
import xyz.evvario.wallet.widgets.AexStartupDragonView

@AndroidEntryPoint
class WalletEntryActivity : Hilt_WalletEntryActivity() {
    override val requiresAccount: Boolean = false

    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModels()
    private var startupStartedAt: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so it is already set when anything that call triggers
        // reads it, including initBinding.
        startupStartedAt = savedInstanceState?.getLong("aex_startup_motion_uptime")
            ?: intent.getLongExtra("aex_startup_motion_uptime", SystemClock.uptimeMillis())
        super.onCreate(savedInstanceState)
        // On API 34 and later, a launch with NO_ANIMATION also gets a zero open transition, so no
        // animation plays.
        if ((intent.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        }
    }

    override fun getViewBinding(): ActivitySplashBinding = binding

    override fun initBinding() {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The dragon view starts from the recorded uptime, not from now, so a recreated activity
        // resumes mid-animation.
        binding.root.findViewById<AexStartupDragonView>(R.id.startup_dragon)
            .startAtUptime(startupStartedAt)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the original start so a configuration change restarts the animation on the same
        // timeline.
        outState.putLong("aex_startup_motion_uptime", startupStartedAt)
        super.onSaveInstanceState(outState)
    }

}

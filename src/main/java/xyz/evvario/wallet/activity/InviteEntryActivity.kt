package xyz.evvario.wallet.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import xyz.evvario.wallet.App
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.InviteLink
import xyz.evvario.wallet.util.PendingInviteLink

/**
 * Invisible entry point for invite deep links.
 *
 * A recognised link is stored in [PendingInviteLink], then the app is brought up on
 * [HomeActivity] when the core is ready and a user is logged in, or on [SplashActivity]
 * otherwise. The activity renders nothing and closes itself.
 */
class InviteEntryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val link = if (intent.action == Intent.ACTION_VIEW) {
            intent.dataString?.let { InviteLink.parse(it) }
        } else {
            null
        }

        if (link != null) {
            PendingInviteLink.offer(link)

            val app = application as App
            // Home is chosen only when both hold; since coreReady is checked first, getLoginUser
            // is never called before the core is ready.
            val loggedIn = app.coreReady && AppUtil.getLoginUser() != null
            launchMain(if (loggedIn) HomeActivity::class.java else SplashActivity::class.java)
        }

        // Runs whether or not a link was recognised, so an unrecognised or non-VIEW intent just
        // closes without opening anything.
        finish()
    }

    private fun launchMain(target: Class<*>) {
        // CLEAR_TOP drops any activities above an existing target instance, and SINGLE_TOP
        // delivers the intent to that instance instead of recreating it.
        startActivity(
            Intent(this, target).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
            ),
        )
    }
}

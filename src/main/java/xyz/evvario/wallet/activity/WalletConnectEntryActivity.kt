/*
 * Turns external VIEW links into a connect request, then closes without showing any screen. A link
 * that parses is queued in PendingWalletConnect. The app then opens HomeActivity if the core is
 * ready and a user is logged in, and SplashActivity otherwise.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import xyz.evvario.wallet.App
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.PendingWalletConnect
import xyz.evvario.wallet.util.WalletConnectLink

class WalletConnectEntryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only VIEW intents whose data parses as a connect link are forwarded
        val parsed = if (intent.action == Intent.ACTION_VIEW) {
            // A parse exception becomes null, so a malformed link just finishes this activity.
            intent.dataString?.let { runCatching { WalletConnectLink.parse(it) }.getOrNull() }
        } else null

        if (parsed != null) {
            PendingWalletConnect.offer(parsed)
            val target = if ((application as App).coreReady && AppUtil.getLoginUser() != null)
                HomeActivity::class.java else SplashActivity::class.java
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of
            // stacking a new one.
            startActivity(Intent(this, target).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }
}

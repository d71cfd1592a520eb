/*
 * Returns the foreground activity only if it is a FragmentActivity that is not finishing or
 * destroyed and is at least RESUMED; otherwise it throws IllegalStateException.
 */
package xyz.evvario.wallet.trading.perps

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import xyz.evvario.wallet.util.AppUtil

private suspend fun currentFragmentActivity(): FragmentActivity {
    // A current activity of another type becomes null here and takes the throw path.
    val activity = (AppUtil.getCurrentActivity() as? FragmentActivity)
    if (
        activity == null ||
        activity.isFinishing ||
        activity.isDestroyed ||
        !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    ) {
        throw IllegalStateException("钱包页面已离开")
    }
    return activity
}

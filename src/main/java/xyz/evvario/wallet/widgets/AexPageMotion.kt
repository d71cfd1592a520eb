package xyz.evvario.wallet.widgets

import android.provider.Settings
import android.view.View
import android.view.animation.PathInterpolator

/**
 * Fades and lifts a view into its static layout position. When the user has disabled framework
 * animations the view is put straight into its final state.
 */
object AexPageMotion {
    fun enter(view: View, delay: Long = 0L) {
        // Cancel first so a running animation cannot overwrite the start state set below.
        view.animate().cancel()
        val animationScale = Settings.Global.getFloat(
            view.context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f,
        )
        // A zero scale means the user turned animations off, so the view goes straight to full
        // opacity and no offset.
        if (animationScale == 0f) {
            view.alpha = 1f
            view.translationY = 0f
            return
        }
        view.alpha = 0f
        // Starts 8dp below the layout position.
        view.translationY = 8f * view.resources.displayMetrics.density
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(240)
            .setInterpolator(PathInterpolator(0.2f, 0.8f, 0.2f, 1f)).start()
    }
}

package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.widget.ImageView
import xyz.evvario.wallet.R

/**
 * Looping launch egg animation on a rounded white stage, kept in step with a shared launch clock.
 */
class AexStartupDragonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HoppMotionView(context, attrs) {
    private var startUptime: Long? = null

    init {
        // The listener is registered before setAnimation, so the sync also runs when the
        // composition is ready at once.
        addLottieOnCompositionLoadedListener { syncToLaunchClock() }
        setAnimation(R.raw.aex_launch_egg)
        scaleType = ImageView.ScaleType.FIT_CENTER
        // Rounded white stage behind the animation.
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 32f * resources.displayMetrics.density
        }
        clipToOutline = true
        playLoop()
    }

    var motionProgress: Float
        get() = progress
        set(value) {
            progress = value.coerceIn(0f, 1f)
        }

    val isMotionRunning: Boolean get() = isAnimating()

    /**
     * Anchors the loop to [uptimeMillis], so the shown frame follows the time elapsed since then
     * at the system animator duration scale.
     */
    fun startAtUptime(uptimeMillis: Long) {
        startUptime = uptimeMillis
        motionEnabled = true
        syncToLaunchClock()
        playLoop()
    }

    private fun syncToLaunchClock() {
        val anchor = startUptime ?: return
        val animation = composition ?: return
        val duration = animation.duration
        val durationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f,
        )
        // With a zero duration or a zero scale (animations off), progress is left as is and
        // nothing is divided by zero.
        if (duration <= 0f || durationScale <= 0f) return
        val effectiveDuration = duration.toDouble() * durationScale
        // An anchor later than now counts as zero elapsed time.
        val elapsed = (SystemClock.uptimeMillis() - anchor).coerceAtLeast(0L)
        // Duration 2000ms at scale 1.5 gives 3000ms. After 7000ms the progress is 1000/3000, about
        // 0.33.
        progress = ((elapsed.toDouble() % effectiveDuration) / effectiveDuration).toFloat()
    }

    /**
     * Clearing the anchor stops a later composition load from resyncing. The view rests on its
     * first frame.
     */
    fun settle() {
        startUptime = null
        motionEnabled = false
        pauseAnimation()
        progress = 0f
    }
}

/*
 * Maps startup animation progress, clamped to 0..1, to per-element values, each eased over its own
 * window by segment and then the smoothstep ease; lift instead rises and falls as a half sine
 * wave.
 */
package xyz.evvario.wallet.widgets

import kotlin.math.PI
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

object AexStartupMotion {
    const val DURATION_MILLIS: Long = 320
    const val START_UPTIME_KEY: String = "aex_startup_motion_uptime"

    data class Frame(
        val reveal: Float,
        val trace: Float,
        val traceAlpha: Float,
        val lift: Float,
        val wordmark: Float,
    )

    fun frame(progress: Float): Frame {
        val value = progress.coerceIn(0f, 1f)
        return Frame(
            reveal = ease(segment(value, 0.08f, 0.67f)),
            trace = ease(segment(value, 0.00f, 0.46f)),
            traceAlpha = 1f - ease(segment(value, 0.54f, 0.86f)),
            lift = kotlin.math.sin(segment(value, 0.18f, 0.94f) * PI).toFloat().coerceAtLeast(0f),
            wordmark = ease(segment(value, 0.52f, 1.00f)),
        )
    }

    /**
     * Linear position of value within start..end, clamped; e.g. value 0.3 in 0.18..0.94 gives 0.12
     * / 0.76 ≈ 0.158.
     */
    private fun segment(value: Float, start: Float, end: Float): Float =
        ((value - start) / (end - start)).coerceIn(0f, 1f)

    private fun ease(t: Float): Float = t * t * (3f - 2f * t)
}

/*
 * Lottie view that plays only while it is attached, shown, window-visible, resumed in its
 * lifecycle, allowed by motionEnabled and requested through shouldPlay. Composition load, attach
 * and detach, visibility changes, lifecycle events, changes to the system animator scale and the
 * public setters all call updatePlayback, which recomputes that decision from current state each
 * time.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.R

open class HoppMotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs), LifecycleEventObserver {

    /**
     * Runs on the main looper, so updatePlayback is invoked on the UI thread.
     */
    private val motionObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            updatePlayback()
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var shouldPlay = false
    /**
     * Stays false until the init block ends, so visibility callbacks arriving during construction
     * do nothing.
     */
    private var ready = false
    var motionEnabled: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            updatePlayback()
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LottieAnimationView
        )
        val autoPlay = try {
            typedArray.getBoolean(R.styleable.LottieAnimationView_lottie_autoPlay, false)
        } finally {
            typedArray.recycle()
        }
        // Only the autoPlay attribute sets the initial request; playback still waits for every
        // other condition.
        shouldPlay = autoPlay
        motionEnabled = true
        setImageAssetsFolder("hopp/intro/")
        ready = true
        addLottieOnCompositionLoadedListener { updatePlayback() }
    }

    fun showAnimation(animation: Int) {
        // Motion is switched off while the new animation loads so nothing plays mid-swap, then the
        // previous setting is restored, which re-evaluates playback if it was on.
        val wasShouldPlay = motionEnabled
        motionEnabled = false
        setAnimation(animation)
        progress = 0f
        motionEnabled = wasShouldPlay
    }

    fun playOnce() {
        shouldPlay = true
        repeatCount = 0
        // Rewinding matters because updatePlayback resumes only below progress 1, so a finished
        // run would otherwise stay on its last frame.
        progress = 0f
        updatePlayback()
    }

    fun playLoop() {
        shouldPlay = true
        repeatCount = LottieDrawable.INFINITE
        updatePlayback()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.contentResolver.registerContentObserver(
            Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE),
            false,
            motionObserver
        )
        lifecycleOwner = findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycle?.addObserver(this)
        updatePlayback()
    }

    override fun onDetachedFromWindow() {
        pauseAnimation()
        // Pairs with the registration in onAttachedToWindow, so repeated attach and detach cycles
        // do not stack observers.
        context.contentResolver.unregisterContentObserver(motionObserver)
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        super.onDetachedFromWindow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        updatePlayback()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (ready) updatePlayback()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (ready) updatePlayback()
    }

    private fun updatePlayback() {
        if (!ready || composition == null) return
        val lifecycle = lifecycleOwner?.lifecycle
        val canPlay = isAttachedToWindow &&
            isShown &&
            windowVisibility == VISIBLE &&
            motionEnabled &&
            shouldPlay &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true

        if (!canPlay) {
            pauseAnimation()
            return
        }

        val scale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        // A scale of 0 turns animations off system-wide; the view shows a still frame at the
        // midpoint instead of animating.
        if (scale == 0f) {
            pauseAnimation()
            progress = 0.5f
            return
        }

        if (!isAnimating && progress < 1f) {
            resumeAnimation()
        }
    }
}

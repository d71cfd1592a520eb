/*
 * Starts and stops a banner's auto-loop from two inputs: whether it has items and the owner's
 * lifecycle state. setHasItems and onResume both go through render, which compares the wanted
 * state with the playing flag. onPause stops directly. onDestroy is final: it blocks later
 * updates, destroys the banner and detaches the observer.
 */
package xyz.evvario.wallet.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.youth.banner.Banner

/**
 * Runs the banner's auto-loop only while it has items and its owner is resumed.
 */
class LifecycleBanner(
    private val banner: Banner<*, *>,
    private val owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    private var destroyed = false
    private var hasItems = false
    private var playing = false

    /**
     * Stopping first turns auto-loop off, so playing=false matches the banner before any callback
     * arrives.
     */
    init {
        stop()
        owner.lifecycle.addObserver(this)
    }

    fun setHasItems(value: Boolean) {
        if (destroyed) return
        hasItems = value
        render()
    }

    private fun render() {
        val shouldPlay = !destroyed && hasItems && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        // Equal states return early, so repeated resumes never restart a loop that is already
        // running.
        if (shouldPlay == playing) return

        if (shouldPlay) {
            banner.isAutoLoop(true)
            banner.start()
            playing = true
        } else {
            stop()
        }
    }

    private fun stop() {
        banner.stop()
        banner.isAutoLoop(false)
        playing = false
    }

    override fun onResume(owner: LifecycleOwner) = render()

    override fun onPause(owner: LifecycleOwner) = stop()

    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        stop()
        banner.destroy()
        owner.lifecycle.removeObserver(this)
    }
}

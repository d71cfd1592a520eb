/*
 * Shows or hides a recycler list's shimmer from a loading flag and the owner's lifecycle state.
 * setLoading and onResume both recompute through render. onPause hides the shimmer but keeps the
 * flag, so resuming restores it. onDestroy hides it for good and detaches the observer.
 */
package xyz.evvario.wallet.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cooltechworks.views.shimmer.ShimmerRecyclerView

/**
 * Shows the list's shimmer only while it is loading and its owner is resumed.
 */
class LifecycleShimmer(
    private val list: ShimmerRecyclerView,
    private val owner: LifecycleOwner,
    initiallyLoading: Boolean = true,
) : DefaultLifecycleObserver {

    private var loading = initiallyLoading
    private var destroyed = false

    /**
     * The observer is registered before render, so later resumes redraw. render then applies the
     * initial flag and shows the shimmer only if the owner is already resumed.
     */
    init {
        owner.lifecycle.addObserver(this)
        render()
    }

    fun setLoading(value: Boolean) {
        if (destroyed) return
        loading = value
        render()
    }

    private fun render() {
        if (!destroyed && loading && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            list.showShimmerIfNeeded()
        } else {
            list.hideShimmerIfNeeded()
        }
    }

    override fun onResume(owner: LifecycleOwner) = render()

    override fun onPause(owner: LifecycleOwner) = list.hideShimmerIfNeeded()

    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        list.hideShimmerIfNeeded()
        owner.lifecycle.removeObserver(this)
    }
}

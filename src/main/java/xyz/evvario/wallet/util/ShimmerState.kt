/*
 * Switches a ShimmerRecyclerView to or from its shimmer adapter only when needed, judged by
 * whether the current adapter is actualAdapter.
 */
package xyz.evvario.wallet.util

import com.cooltechworks.views.shimmer.ShimmerRecyclerView

fun ShimmerRecyclerView.showShimmerIfNeeded() {
    val isCurrentlyShowingActual = adapter === actualAdapter

    if (isCurrentlyShowingActual) {
        showShimmerAdapter()
    }
}

fun ShimmerRecyclerView.hideShimmerIfNeeded() {
    val isCurrentlyShowingActual = adapter === actualAdapter

    if (!isCurrentlyShowingActual) {
        hideShimmerAdapter()
    }
}

/*
 * A pre-draw listener, registered on attach and removed on detach, recomputes the artwork height
 * and top padding before each frame. It acts only when exactly three children exist, with the
 * artwork first.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import kotlin.math.min

/**
 * Shrinks the empty-market artwork to fit the visible area and centres the artwork and the two
 * views below it within that area.
 */
class MarketEmptyLayout(context: Context) : LinearLayout(context), ViewTreeObserver.OnPreDrawListener {
    private val visibleArea = Rect()
    private var fullArtworkHeight = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(this)
        super.onDetachedFromWindow()
    }

    override fun onPreDraw(): Boolean {
        // getLocalVisibleRect returns false when no part of the layout is visible, and nothing is
        // resized then.
        if (!isShown || childCount != 3 || !getLocalVisibleRect(visibleArea)) return true
        val artwork = getChildAt(0)
        // The first pass to get here stores the artwork's original layout height, so later passes
        // can grow it back up to that size.
        if (fullArtworkHeight == 0) fullArtworkHeight = artwork.layoutParams.height
        val align = getChildAt(1).height + getChildAt(2).height
        val available = (visibleArea.height() - align).coerceAtLeast(0)
        val imageHeight = min(fullArtworkHeight, available)
        // E.g. a visible height of 800 with children of 100 and 60 leaves 640; a 500 px artwork
        // keeps its full size, and the top padding becomes the visible top plus 70.
        val topPadding = visibleArea.top + (available - imageHeight) / 2
        if (paddingTop == topPadding && artwork.layoutParams.height == imageHeight) return true
        setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        if (artwork.layoutParams.height != imageHeight) {
            artwork.layoutParams = artwork.layoutParams.apply { height = imageHeight }
        }
        // Returning false cancels this frame so it is redrawn with the new padding and height; the
        // early return above ends the cycle once both values match.
        return false
    }
}

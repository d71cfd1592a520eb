package xyz.evvario.wallet.widgets

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.roundToInt

import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.AexDappCampaignAdapter

/**
 * dApp campaign carousel: a corner-clipped ViewPager2 whose height comes from the adapter,
 * and a row of page indicator dots with 44×44dp touch targets.
 */
class AexCampaignCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val campaignAdapter = AexDappCampaignAdapter()
    private val pager = ViewPager2(context).apply {
        adapter = campaignAdapter
        // One page on each side stays built, so swiping shows a ready neighbour.
        offscreenPageLimit = 1
        clipAexCampaignCorners()
    }
    private val dots = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private val touchSize = (44 * resources.displayMetrics.density).roundToInt()

    init {
        orientation = VERTICAL
        // NestedScrollableHost wraps the pager so its horizontal swipes work inside a vertical scroll.
        addView(
            NestedScrollableHost(context).apply {
                // Height is set once the width is known (see onSizeChanged).
                addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
        )
        addView(dots, LayoutParams(LayoutParams.MATCH_PARENT, touchSize))
        // The dots are built once, from the item count at construction.
        repeat(campaignAdapter.itemCount) { index ->
            dots.addView(
                AexDappDot(context, selected = index == 0).apply {
                    layoutParams = LayoutParams(touchSize, touchSize)
                    contentDescription = context.getString(
                        R.string.aex_dapp_slide_accessibility,
                        index + 1,
                        campaignAdapter.itemCount,
                    )
                    // The dot state is not set here. onPageSelected updates all dots once the
                    // scroll lands.
                    setOnClickListener { pager.setCurrentItem(index, true) }
                },
            )
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (index in 0 until dots.childCount) {
                    dots.getChildAt(index).isSelected = index == position
                }
            }
        })
    }

    /**
     * Sets the pager height to the adapter's preferred height for the new width, posted so
     * it is applied after the current layout pass.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Height depends only on width, so a change to height alone does not run this. The
        // resulting pager height change therefore cannot loop.
        if (w <= 0 || w == oldw) return
        post {
            // This reads width when the posted block runs, not w, so the latest width wins.
            val desired = campaignAdapter.preferredHeight(width)
            // The params are reassigned only on a real change, because each reassignment requests
            // a layout.
            if (pager.layoutParams.height != desired) {
                pager.layoutParams = pager.layoutParams.apply { height = desired }
            }
        }
    }

    /**
     * The keys "super" and "slide" must match those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable = Bundle().also {
        it.putParcelable("super", super.onSaveInstanceState())
        it.putInt("slide", pager.currentItem)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super"))
            // The clamp covers a saved index beyond the current pages: a saved 4 with 3 items
            // restores page 2. The jump is not animated.
            pager.setCurrentItem(
                state.getInt("slide").coerceIn(0, campaignAdapter.itemCount - 1),
                false,
            )
        } else {
            // State that is not a Bundle is passed through unchanged.
            super.onRestoreInstanceState(state)
        }
    }
}

/*
 * Pages horizontally through every Product, each shown as a HOME-placement card in a ViewPager2,
 * with one tappable dot per product below. The strip sits on a rounded slot background. The
 * pager's host is kept as tall as the tallest card measured at the current pager width. Width
 * changes and page selections post sizeCards on the pager; it calls productCardHeight and
 * reassigns layout params only when the value changes. Pending posts are removed before each new
 * post and when the view detaches. The current slide is saved and restored through a Bundle.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.max
import kotlin.math.roundToInt
import xyz.evvario.wallet.R

/** Home swipe area paging through the ecosystem products, with a dot indicator per product. */
class AexHomeCampaignStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Declaration order of Product sets the page order, the dot order and the valid restore
     * indices.
     */
    private val products = AexEcosystemEntry.Product.values()
    private val pager = ViewPager2(context)
    private val dots = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private val minimumCardHeight = resources.getDimensionPixelSize(R.dimen.aex_home_campaign_min)
    /**
     * Skips the work while the pager is unmeasured or detached. The parent is the
     * NestedScrollableHost created in init. Comparing heights first avoids a layout pass when
     * nothing changed.
     */
    private val sizeCards = Runnable {
        if (pager.width != 0 && isAttachedToWindow) {
            val host = pager.parent as ViewGroup
            val height = pager.productCardHeight(minimumCardHeight)
            if (host.layoutParams.height != height) {
                host.layoutParams = host.layoutParams.apply { this.height = height }
            }
        }
    }

    init {
        orientation = VERTICAL
        background = GradientDrawable().apply {
            setColor(context.getColor(R.color.xd_home_slot))
            cornerRadius = dp(16).toFloat()
        }
        clipToOutline = true
        pager.adapter = AexProductPageAdapter(
            products.toList(),
            AexEcosystemEntry.Placement.HOME,
        )
        // Keeps every page bound, so productCardHeight can reach every card. With three products
        // the limit is 2, which covers all pages from any position.
        pager.offscreenPageLimit = products.lastIndex
        // Only width changes reschedule; height changes come from sizeCards itself.
        pager.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) scheduleCardHeight()
        }
        val host = NestedScrollableHost(context).apply { setRetainHorizontalEdges(true) }
        host.addView(pager, LayoutParams(-1, -1))
        // The host starts at the minimum height until the first measured pass replaces it.
        addView(host, LayoutParams(-1, minimumCardHeight))

        products.forEachIndexed { index, product ->
            val dot = AexDappDot(context, index == 0)
            dot.contentDescription = "${product.brand}. " +
                context.getString(R.string.aex_dapp_slide_accessibility, index + 1, products.size)
            dot.setOnClickListener { pager.setCurrentItem(index, true) }
            dots.addView(dot, LayoutParams(dp(40), dp(32)))
        }
        addView(dots, LayoutParams(-1, -2))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                repeat(products.size) { index -> dots.getChildAt(index).isSelected = index == position }
                scheduleCardHeight()
            }
        })
    }

    /**
     * Removing before posting leaves at most one pending sizeCards run.
     */
    private fun scheduleCardHeight() {
        pager.removeCallbacks(sizeCards)
        pager.post(sizeCards)
    }

    override fun onDetachedFromWindow() {
        pager.removeCallbacks(sizeCards)
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable("super", super.onSaveInstanceState())
        putInt("slide", pager.currentItem)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super"))
            // coerceIn keeps a saved index inside the current product range. Passing false jumps
            // without animating.
            pager.setCurrentItem(state.getInt("slide").coerceIn(products.indices), false)
        } else super.onRestoreInstanceState(state)
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()
}

/** Height of the tallest product card laid out at the pager's width, but never below [minimum]. */
fun ViewPager2.productCardHeight(minimum: Int): Int {
    // Child 0 of ViewPager2 is its internal RecyclerView. Children that are not entry cards count
    // as 0, and with no children the result falls back to minimum.
    val list = getChildAt(0) as RecyclerView
    val tallest = (0 until list.childCount).maxOfOrNull { index ->
        (list.getChildAt(index) as? AexEcosystemEntry)?.contentHeightForWidth(width) ?: 0
    } ?: 0
    return max(minimum, tallest)
}

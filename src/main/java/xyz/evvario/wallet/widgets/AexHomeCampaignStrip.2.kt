package xyz.evvario.wallet.widgets

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.max

/** Height of the tallest product card laid out at the pager's width, but never below [minimum]. */
fun ViewPager2.productCardHeight(minimum: Int): Int {
    // ViewPager2 holds its pages in an internal RecyclerView at child 0. Only attached pages are
    // measured, and with none the result is [minimum].
    val list = getChildAt(0) as RecyclerView
    val tallest = (0 until list.childCount).maxOfOrNull { index ->
        (list.getChildAt(index) as? AexEcosystemEntry)?.contentHeightForWidth(width) ?: 0
    } ?: 0
    return max(minimum, tallest)
}

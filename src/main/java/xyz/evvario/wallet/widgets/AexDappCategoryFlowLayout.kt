/*
 * Places children left to right and starts a new row when the next child would pass the padded
 * width. It keeps a fixed gap between tiles and between rows. onMeasure and onLayout run the same
 * wrapping walk, so their row-break rules must stay identical. Measure adds up the total height,
 * and layout positions each child, mirroring x in right-to-left layouts.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Wrapping tile flow; rows are mirrored in right-to-left layouts. */
class AexDappCategoryFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {
    /**
     * The 4dp gap is recomputed on every access. At density 2.75 it truncates to 11 px.
     */
    private val gap get() = (4 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = (measuredWidth - paddingLeft - paddingRight).coerceAtLeast(0)
        var x = 0
        // y starts with both paddings because it builds the total height, not a position.
        var y = paddingTop + paddingBottom
        var rowHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            child.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            // With content 300, gap 8, x 250 and a child 50 wide, 308 > 300 wraps the child. The
            // first child of a row never wraps, even if it is too wide.
            if (x > 0 && x + gap + child.measuredWidth > contentWidth) {
                y += rowHeight + gap
                x = 0
                rowHeight = 0
            }
            x += if (x > 0) gap else 0
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // Adding rowHeight counts the last row. With no visible children, the height is just the
        // padding.
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentWidth = width - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            if (x > 0 && x + gap + child.measuredWidth > contentWidth) {
                y += rowHeight + gap
                x = 0
                rowHeight = 0
            }
            if (x > 0) x += gap
            val childLeft = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // With width 400, paddingRight 10, x 0 and a child 100 wide, childLeft is 290.
                width - paddingRight - x - child.measuredWidth
            } else {
                paddingLeft + x
            }
            child.layout(childLeft, y, childLeft + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT,
    )

    /**
     * Reads layout_width and layout_height from the XML attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)
}

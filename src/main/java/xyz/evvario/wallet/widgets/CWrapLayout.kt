/*
 * A flow layout that places visible children left to right and starts a new line when the next
 * child's width, margins included, would pass the content width. onMeasure and onLayout use the
 * same wrap test, so the measured height matches the lines that are laid out. onLayout gathers
 * each line's children before placing them, so the line can be shifted according to the horizontal
 * gravity. Children must carry MarginLayoutParams, which the layout-params overrides enforce.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import xyz.evvario.wallet.R
import kotlin.math.max

class CWrapLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    /**
     * Only the horizontal part is used; CENTER_HORIZONTAL and END shift the lines, while any other
     * value, plain RIGHT included, starts each line at paddingLeft.
     */
    private var gravity = Gravity.START

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CWrapLayout)
        horizontalSpacing =
            array.getDimensionPixelSize(R.styleable.CWrapLayout_wl_horizontalSpacing, 0)
        verticalSpacing =
            array.getDimensionPixelSize(R.styleable.CWrapLayout_wl_verticalSpacing, 0)
        gravity = array.getInt(
            R.styleable.CWrapLayout_wl_gravity, Gravity.START
        )
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var currentWidth = paddingLeft
        var currentHeight = paddingTop + paddingBottom  // Account for padding
        var lineHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            // Zero width and height used, so each child may measure as wide as the whole content
            // area.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)

            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin

            // The used width includes the spacing after each earlier child, e.g. with width 300,
            // spacing 10 and 140px children, the second child fits (150 + 140 = 290) but the third
            // wraps (300 + 140 > 300).
            if (currentWidth - paddingLeft + childWidth > widthSize) {
                // Move to new line
                currentWidth = paddingLeft
                currentHeight += lineHeight + verticalSpacing
                lineHeight = childHeight
            } else {
                // Continue on the same line
                lineHeight = max(lineHeight, childHeight)
            }

            // Add current child width and space to the current width
            currentWidth += childWidth + horizontalSpacing
        }

        // Add the height of the last line
        currentHeight += lineHeight
        // The reported width is the full available width, not the widest line.
        setMeasuredDimension(
            resolveSize(widthSize + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(currentHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val widthSize = width - paddingLeft - paddingRight
        var currentX = paddingLeft
        var currentY = paddingTop
        var lineHeight = 0
        val currentLineChildren = mutableListOf<Pair<View, Int>>() // Pair(View, TotalWidth)

        // Places the collected line, then resets the running position, height and child list for
        // the next line.
        fun layoutCurrentLine() {
            val finalX = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> {
                    // Child widths plus the gaps between them, e.g. 100 and 80 with spacing 10
                    // give 190; in width 300 the line starts at 55 + paddingLeft.
                    val totalLineWidth =
                        currentLineChildren.sumOf { it.second + horizontalSpacing } - horizontalSpacing
                    (widthSize - totalLineWidth) / 2 + paddingLeft
                }

                Gravity.END -> {
                    val totalLineWidth =
                        currentLineChildren.sumOf { it.second + horizontalSpacing } - horizontalSpacing
                    // Puts the last child's right margin edge at the right edge of the content
                    // area.
                    widthSize - totalLineWidth + paddingLeft
                }

                else -> paddingLeft
            }
            layoutLineViews(finalX, currentY, currentLineChildren)
            // Reset for the next line
            currentLineChildren.clear()
            currentY += lineHeight + verticalSpacing
            currentX = paddingLeft
            lineHeight = 0
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin
            // A child wider than the content area as the first on a line still triggers this, and
            // the empty line only adds verticalSpacing, just as onMeasure counts it.
            if (currentX - paddingLeft + childWidth > widthSize) {
                layoutCurrentLine()
            }
            // Add child to the current line
            currentLineChildren.add(Pair(child, childWidth))
            lineHeight = max(lineHeight, childHeight)
            currentX += childWidth + horizontalSpacing
        }
        // Layout the last line
        if (currentLineChildren.isNotEmpty()) {
            layoutCurrentLine()
        }
    }

    /**
     * Each child is offset by its own left and top margins, while the advance uses the
     * margin-inclusive width plus spacing.
     */
    private fun layoutLineViews(startX: Int, startY: Int, children: List<Pair<View, Int>>) {
        var currentX = startX
        for ((child, totalChildWidth) in children) {
            val params = child.layoutParams as MarginLayoutParams
            val left = currentX + params.leftMargin
            val right = left + child.measuredWidth
            val top = startY + params.topMargin
            val bottom = top + child.measuredHeight

            child.layout(left, top, right, bottom)

            currentX += totalChildWidth + horizontalSpacing
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): MarginLayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * With the smart cast, the first branch copies the margins as well as the size; the second
     * keeps only width and height.
     */
    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)
    }

    /**
     * Only margin params are accepted, since measuring and layout cast every child's params to
     * MarginLayoutParams.
     */
    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is MarginLayoutParams
    }
}

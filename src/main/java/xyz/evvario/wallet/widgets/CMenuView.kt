/*
 * Builds a menu row by inflating R.layout.c_menu into this FrameLayout, keeping five child views
 * and configuring them once from XML attributes in init. Afterwards the public setters change the
 * same children directly, so any value from XML can be overridden later. Text sizes read from XML
 * are pixels that are converted back to sp, while the setters take sp directly. The right icon
 * shows by default with a fallback arrow drawable; the left icon, indicator and right text stay
 * hidden unless they are set.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import xyz.evvario.wallet.R

/**
 * Menu cell widget.
 *
 * ```xml
 * <xyz.evvario.wallet.widgets.CMenuView
 *     app:leftIcon="@drawable/ic_settings"
 *     app:leftText="Settings"
 *     app:leftTextSize="5sp"
 *     app:leftTextColor="@color/white"
 *
 *     app:indicatorColor="@color/blue500"
 *     app:showIndicator="true"
 *
 *     app:rightText="Right Settings"
 *     app:rightTextColor="@color/white"
 *     app:rightTextSize="13sp"
 *     app:showRightText="false"
 *     app:rightIcon="@drawable/ic_base_arrow"
 *     app:rightIconTint="@color/white"
 *     app:rightIconClickListener="on"
 *     app:rightIconShow="true" />
 * ```
 */
class CMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Children of the inflated layout, looked up by id once in init and then used by every setter.
     */
    private val iconView: ImageView
    private val titleView: TextView
    private val indicatorView: View
    private val rightTextView: TextView
    private val rightIconView: ImageView

    init {
        // With attachToRoot true the layout's views are added under this FrameLayout and the
        // returned view is this, so the lookups below search the new children.
        val view = LayoutInflater.from(context).inflate(
            R.layout.c_menu,
            this,
            true
        )
        iconView = view.findViewById(R.id.iconView)
        titleView = view.findViewById(R.id.titleView)
        indicatorView = view.findViewById(R.id.indicatorView)
        rightTextView = view.findViewById(R.id.rightTextView)
        rightIconView = view.findViewById(R.id.rightIconView)

        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CMenuView)
        try {
            // leftIcon
            val iconRes = array.getResourceId(R.styleable.CMenuView_leftIcon, 0)
            // A missing leftIcon reads as 0, which hides the icon and skips the size attributes.
            if (iconRes != 0) {
                iconView.setImageResource(iconRes)
                iconView.visibility = VISIBLE

                // leftIconWidth / leftIconHeight
                val iconWidth =
                    array.getDimensionPixelSize(R.styleable.CMenuView_leftIconWidth, -1)
                val iconHeight =
                    array.getDimensionPixelSize(R.styleable.CMenuView_leftIconHeight, -1)
                // Both sizes must be given; -1 marks an absent value, and one size alone leaves
                // the layout's own width and height.
                if (iconWidth != -1 && iconHeight != -1) {
                    val layoutParams = iconView.layoutParams
                    layoutParams.width = iconWidth
                    layoutParams.height = iconHeight
                    iconView.layoutParams = layoutParams
                }
            } else {
                iconView.visibility = GONE
            }

            // leftText
            titleView.text = array.getString(R.styleable.CMenuView_leftText)
            // The default is 15sp expressed in pixels through scaledDensity, so pxToSp turns it
            // back into exactly 15.
            val leftTextSize =
                array.getDimension(
                    R.styleable.CMenuView_leftTextSize,
                    15 * context.resources.displayMetrics.scaledDensity
                )
            titleView.textSize = pxToSp(context, leftTextSize)
            titleView.setTextColor(
                array.getColor(
                    R.styleable.CMenuView_leftTextColor,
                    context.getColor(R.color.t1)
                )
            )

            // indicatorColor
            val indicatorColor =
                array.getColor(R.styleable.CMenuView_indicatorColor, Color.GRAY)

            // Only ShapeDrawable and GradientDrawable backgrounds receive the color; any other
            // background keeps its own.
            when (val drawable = indicatorView.background) {
                is ShapeDrawable -> {
                    drawable.paint.color = indicatorColor
                }

                is GradientDrawable -> {
                    drawable.setColor(indicatorColor)
                }
            }

            // showIndicator
            indicatorView.visibility =
                if (array.getBoolean(R.styleable.CMenuView_showIndicator, false)) {
                    VISIBLE
                } else {
                    GONE
                }

            // rightText
            rightTextView.text = array.getString(R.styleable.CMenuView_rightText)
            // Same pixel default scheme as leftTextSize, here for 13sp.
            val rightTextSize =
                array.getDimension(
                    R.styleable.CMenuView_rightTextSize,
                    13 * context.resources.displayMetrics.scaledDensity
                )
            rightTextView.textSize = pxToSp(context, rightTextSize)
            rightTextView.setTextColor(
                array.getColor(
                    R.styleable.CMenuView_rightTextColor,
                    context.getColor(R.color.t4)
                )
            )
            // The right text stays hidden unless showRightText is true, even when rightText is
            // given.
            rightTextView.visibility =
                if (array.getBoolean(R.styleable.CMenuView_showRightText, false)) {
                    VISIBLE
                } else {
                    GONE
                }

            // rightIcon
            if (array.getBoolean(R.styleable.CMenuView_rightIconShow, true)) {
                // rightIconShow defaults to true, so the arrow drawable appears when no rightIcon
                // is given.
                val rightIconRes =
                    array.getResourceId(
                        R.styleable.CMenuView_rightIcon,
                        R.drawable.ic_base_arrow
                    )
                rightIconView.setImageResource(rightIconRes)
                rightIconView.visibility = VISIBLE

                // rightIconTint
                val rightIconTint = array.getColorStateList(R.styleable.CMenuView_rightIconTint)
                // Without rightIconTint the drawable keeps its own colors.
                if (rightIconTint != null) {
                    rightIconView.imageTintList = rightIconTint
                }

                // rightIconWidth / rightIconHeight
                val rightIconWidth =
                    array.getDimensionPixelSize(R.styleable.CMenuView_rightIconWidth, -1)
                val rightIconHeight =
                    array.getDimensionPixelSize(R.styleable.CMenuView_rightIconHeight, -1)

                if (rightIconWidth != -1 && rightIconHeight != -1) {
                    val lp = rightIconView.layoutParams
                    lp.width = rightIconWidth
                    lp.height = rightIconHeight
                    rightIconView.layoutParams = lp
                }

                // The attribute value is read but not used; set a listener with setRightIconClickListener.
                val rightIconClickListenerName =
                    array.getString(R.styleable.CMenuView_rightIconClickListener)

                rightIconView.setOnClickListener {
                    rightIconClickListenerName
                }
            } else {
                // With rightIconShow false, the rightIcon, tint and size attributes are not read
                // at all.
                rightIconView.visibility = GONE
            }
        } finally {
            array.recycle()
        }
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale; e.g. 39px at a scaledDensity
     * of 3 becomes 13sp.
     */
    private fun pxToSp(context: Context, px: Float): Float {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }

    // ---------- Public APIs ----------

    /**
     * Setter APIs that apps can call directly.
     */
    fun setLeftIcon(@DrawableRes resId: Int) {
        // Zero only hides the view and leaves the previous drawable set, so it shows again if the
        // view is made visible.
        if (resId != 0) {
            iconView.setImageResource(resId)
            iconView.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }
    }

    /**
     * Width and height are pixels that replace the layout params; reassigning layoutParams makes
     * the view lay out again.
     */
    fun setLeftIconSize(width: Int, height: Int) {
        val layoutParams = iconView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        iconView.layoutParams = layoutParams
    }

    fun setLeftText(text: String) {
        titleView.text = text
    }

    /**
     * Takes sp, the unit TextView.setTextSize(Float) uses, not the pixel value the XML path reads.
     */
    fun setLeftTextSize(size: Float) {
        titleView.textSize = size
    }

    fun setLeftTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * color is passed to context.getColor, so it must be a color resource id rather than a color
     * int, unlike setLeftTextColor; the background is cast to GradientDrawable.
     */
    fun setIndicatorColor(color: Int) {
        val drawable = indicatorView.background as GradientDrawable
        drawable.setColor(context.getColor(color))
    }

    fun setIndicatorVisible(visible: Boolean) {
        indicatorView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Same rule as setLeftIcon: zero hides the view.
     */
    fun setRightIcon(@DrawableRes resId: Int) {
        if (resId != 0) {
            rightIconView.setImageResource(resId)
            rightIconView.visibility = VISIBLE
        } else {
            rightIconView.visibility = GONE
        }
    }

    fun setRightIconSize(width: Int, height: Int) {
        val layoutParams = rightIconView.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        rightIconView.layoutParams = layoutParams
    }

    /**
     * Replaces the click listener set on the right icon in init.
     */
    fun setRightIconClickListener(listener: OnClickListener) {
        rightIconView.setOnClickListener(listener)
    }

    fun setRightText(text: String) {
        rightTextView.text = text
    }

    /**
     * Takes sp, as setLeftTextSize does.
     */
    fun setRightTextSize(size: Float) {
        rightTextView.textSize = size
    }

    /**
     * Changes visibility only; the current text is kept.
     */
    fun setRightTextVisible(visible: Boolean) {
        rightTextView.visibility = if (visible) VISIBLE else GONE
    }
}

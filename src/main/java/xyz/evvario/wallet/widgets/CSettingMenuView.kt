/*
 * A settings row that inflates either a tile layout or a menu layout, chosen by the menuTile
 * attribute, then fills an icon, title, badge, value text and arrow from XML attributes. In tile
 * mode the value and arrow start hidden whatever their attributes say. The public setters change
 * those same views afterwards, without checking which layout was inflated.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import xyz.evvario.wallet.R

class CSettingMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val iconView: ImageView
    private val titleView: TextView
    private val badgeView: View
    private val valueView: TextView
    private val arrowView: ImageView

    init {
        // The attributes are read before inflating because the menuTile flag decides which layout
        // to use.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CSettingMenuView)
        val tile = a.getBoolean(R.styleable.CSettingMenuView_menuTile, false)
        val view = LayoutInflater.from(context)
            .inflate(if (tile) R.layout.c_setting_tile else R.layout.c_setting_menu, this, true)

        iconView = view.findViewById(R.id.iconView)
        titleView = view.findViewById(R.id.titleView)
        badgeView = view.findViewById(R.id.badgeView)
        valueView = view.findViewById(R.id.valueView)
        arrowView = view.findViewById(R.id.arrowView)

        try {
            val iconRes = a.getResourceId(R.styleable.CSettingMenuView_menuIcon, 0)
            if (iconRes != 0) {
                iconView.setImageResource(iconRes)
                iconView.visibility = VISIBLE
                // The icon's size is overridden only when the attribute is present; otherwise the
                // inflated layout's own size stays.
                if (a.hasValue(R.styleable.CSettingMenuView_menuIconSize)) {
                    val size = a.getDimensionPixelSize(R.styleable.CSettingMenuView_menuIconSize, 0)
                    iconView.layoutParams = iconView.layoutParams.apply {
                        width = size
                        height = size
                    }
                }
            } else iconView.visibility = GONE
            titleView.text = a.getString(R.styleable.CSettingMenuView_menuTitle)
            badgeView.visibility =
                if (a.getBoolean(R.styleable.CSettingMenuView_menuShowBadge, false)) VISIBLE else GONE
            valueView.text = a.getString(R.styleable.CSettingMenuView_menuValue)
            // Value and arrow default to shown, but tile mode forces both to GONE.
            valueView.visibility =
                if (a.getBoolean(R.styleable.CSettingMenuView_menuShowValue, true) && !tile) VISIBLE else GONE
            arrowView.visibility =
                if (a.getBoolean(R.styleable.CSettingMenuView_menuShowArrow, true) && !tile) VISIBLE else GONE
            // A parent that adds this view with its own layout params replaces these.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } finally {
            a.recycle()
        }
    }

    /**
     * Zero hides the icon, which is the same rule init applies to a missing menuIcon.
     */
    fun setIcon(resId: Int) {
        if (resId != 0) {
            iconView.setImageResource(resId)
            iconView.visibility = VISIBLE
        } else iconView.visibility = GONE
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setBadgeVisible(visible: Boolean) {
        badgeView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Setting a value always makes the value view visible, even where init hid it.
     */
    fun setValue(value: String) {
        valueView.text = value
        valueView.visibility = VISIBLE
    }

    fun setValueColor(color: Int) {
        valueView.setTextColor(color)
    }

    fun setArrowVisible(visible: Boolean) {
        arrowView.visibility = if (visible) VISIBLE else GONE
    }
}

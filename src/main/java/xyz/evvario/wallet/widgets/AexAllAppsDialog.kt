/*
 * Builds a bottom sheet in code. It holds a padded vertical column with a title, then, for each
 * AppSection in declaration order, a heading and a four-column grid of that section's tools, all
 * inside a ScrollView. Sections with no tools are left out. Each tile dismisses the sheet before
 * running its action.
 */
package xyz.evvario.wallet.widgets

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.roundToInt
import xyz.evvario.wallet.R

/**
 * Bottom sheet listing every app tile under its section heading, sections in AppSection order and
 * tiles in the given order. A tap closes the sheet and runs the tile's action.
 */
class AexAllAppsDialog(context: Context, apps: List<WalletTool>) : BottomSheetDialog(context) {

    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(16), dp(20), dp(24))
        }
        column.addView(text(R.string.aex_apps_title, 18f, true))
        AppSection.values().forEach { section ->
            val tools = apps.filter { it.section == section }
            if (tools.isEmpty()) return@forEach
            column.addView(text(section.title, 14f, true).apply { setPadding(0, dp(16), 0, dp(8)) })
            // Four tiles per row, so a fifth tool starts the next row.
            val grid = GridLayout(context).apply { columnCount = 4 }
            tools.forEach { tool -> grid.addView(tile(tool)) }
            column.addView(grid)
        }
        setContentView(ScrollView(context).apply { addView(column) })
    }

    private fun tile(tool: WalletTool) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, dp(8), 0, dp(8))
        isClickable = true
        isFocusable = true
        addView(ImageView(context).apply { setImageResource(tool.icon) }, LinearLayout.LayoutParams(dp(40), dp(40)))
        addView(text(tool.title, 12f, false).apply { gravity = Gravity.CENTER })
        // Width 0 with column weight 1 makes the four columns share the grid's width equally,
        // instead of sizing each tile to its label.
        layoutParams = GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f),
        ).apply { width = 0 }
        setOnClickListener {
            // The sheet closes before the tool's action runs.
            dismiss()
            tool.onClick()
        }
    }

    private fun text(res: Int, sizeSp: Float, bold: Boolean) = TextView(context).apply {
        setText(res)
        textSize = sizeSp
        setTextColor(context.getColor(R.color.t1))
        if (bold) typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Converts dp to pixels and rounds, so 20dp at density 2.75 gives 55px.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).roundToInt()
}

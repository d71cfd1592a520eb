// Stand-in for the ShimmerRecyclerView library (com.cooltechworks.views.shimmer), which no registry
// here serves: while loading, the list shows grey placeholder rows instead of its own adapter.
package com.cooltechworks.views.shimmer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ShimmerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    /** The adapter the app set; shown whenever the placeholder is hidden. */
    var actualAdapter: Adapter<*>? = null
        private set
    private var shimmering = false

    override fun setAdapter(adapter: Adapter<*>?) {
        actualAdapter = adapter
        if (!shimmering) super.setAdapter(adapter)
    }

    fun showShimmerAdapter() {
        shimmering = true
        super.setAdapter(PlaceholderAdapter())
    }

    fun hideShimmerAdapter() {
        shimmering = false
        super.setAdapter(actualAdapter)
    }

    /**
     * These rows are static grey boxes, always ten of them; the library's placeholders animate a
     * shimmer and take their layout and count from its XML attributes, which this stub does not
     * read.
     */
    private class PlaceholderAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = 10

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val density = parent.resources.displayMetrics.density
            val row = View(parent.context).apply {
                background = GradientDrawable().apply {
                    setColor(0x22888888)
                    cornerRadius = 8 * density
                }
            }
            row.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * density).toInt()).apply {
                setMargins((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
            }
            return object : ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit
    }
}

/*
 * Shows DappEntity rows as numbered featured items, each with a name, an "NN / total" sequence, an
 * icon and a spoken label. Tapping an item passes its entry to the open callback. Callers supply
 * data through submit, which copies the list and redraws only when the contents differ.
 * preferredHeight inflates a throwaway item for each entry so a container can size itself to the
 * tallest one.
 */
package xyz.evvario.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.util.ImageUtil

class AexDappFeaturedAdapter(
    private val open: (DappEntity) -> Unit
) : RecyclerView.Adapter<AexDappFeaturedAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.featuredName)
        val sequence: TextView = view.findViewById(R.id.featuredSequence)
        val icon: ImageView = view.findViewById(R.id.featuredIcon)
    }

    /**
     * Holds the submitted copy and starts empty, so the item count and preferredHeight are zero
     * until submit runs.
     */
    private var items = emptyList<DappEntity>()

    fun submit(data: List<DappEntity>) {
        // List equality compares elements, so resubmitting equal contents skips the full redraw.
        if (items == data) return
        // Copies the input so later changes to the caller's list do not reach items without
        // another submit.
        items = data.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    // Measures every item at the given width and returns the tallest height.
    fun preferredHeight(parent: ViewGroup, width: Int): Int {
        if (width <= 0 || items.isEmpty()) return 0
        return items.maxOf {
            // Each entry gets a fresh view with its real name and the fixed sequence text "03 /
            // 03". The view is measured at an exact width with unbounded height, and maxOf keeps
            // the largest measuredHeight.
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_aex_dapp_featured, parent, false)
            (itemView.findViewById<TextView>(R.id.featuredName)).text = it.localName
            (itemView.findViewById<TextView>(R.id.featuredSequence))
                .text = "03 / ${"%02d".format(Locale.ROOT, 3)}"
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            itemView.measuredHeight
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_aex_dapp_featured, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = items[position]
        val name = data.localName
        holder.name.text = name
        // For position 0 of five items this gives "01 / 05"; Locale.ROOT keeps the digits the same
        // on every device locale.
        holder.sequence.text = String.format(Locale.ROOT, "%02d / %02d", position + 1, items.size)
        ImageUtil.loadDappIcon(holder.icon, data.img, name)
        holder.itemView.contentDescription = holder.itemView.context.getString(
            R.string.aex_dapp_featured_accessibility,
            position + 1,
            items.size,
            name
        )
        // The listener captures this binding's entry, and rebinding a recycled holder replaces it.
        holder.itemView.setOnClickListener { open(data) }
    }
}

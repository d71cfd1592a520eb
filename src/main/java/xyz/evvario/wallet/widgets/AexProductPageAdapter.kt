/*
 * Hosts one full-size AexEcosystemEntry per product in a RecyclerView, and every page is built
 * with the same placement.
 */
package xyz.evvario.wallet.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One view type per position, so each product page is created once and never rebound. */
class AexProductPageAdapter(
    private val products: List<AexEcosystemEntry.Product>,
    private val placement: AexEcosystemEntry.Placement,
) : RecyclerView.Adapter<AexProductPageAdapter.Page>() {

    override fun getItemCount(): Int = products.size

    /**
     * Using the position as the view type makes viewType the product index, so position 2 creates
     * the page for products[2].
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page =
        Page(AexEcosystemEntry(parent.context, placement = placement, homeProduct = products[viewType]).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT,
            )
        })

    /**
     * Nothing to update, since the product is passed in when the page is constructed.
     */
    override fun onBindViewHolder(holder: Page, position: Int) = Unit

    class Page(entry: AexEcosystemEntry) : RecyclerView.ViewHolder(entry)
}

/*
 * Feeds MenuEntity rows to a youth banner carousel, inflating items_ad for each page. Each page
 * gets the entry's intro text, its name as the accessibility label, and its banner image. An
 * optional flag swaps the card for brand artwork on position 0.
 */
package xyz.evvario.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.util.ImageUtil

/**
 * useBrandArtwork defaults to false, so only callers that pass true get the artwork page.
 */
class AdAdapter(
    data: MutableList<MenuEntity>,
    private val useBrandArtwork: Boolean = false
) : BannerAdapter<MenuEntity, AdAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.items_ad, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: MenuEntity, position: Int, size: Int) {
        // The first banner shows the brand artwork instead of the card when enabled.
        val locationImage = useBrandArtwork && position == 0
        // Both visibilities are set on every bind because holders are recycled; a holder that
        // showed the artwork at position 0 would otherwise keep it on later pages.
        holder.card.isVisible = !locationImage
        holder.artwork.isVisible = locationImage
        holder.itemView.contentDescription = data.localName
        holder.titleView.text = data.localIntr
        ImageUtil.loadBanner(holder.imageView, data.img)
    }

    /**
     * Looks up the four views once per holder so binding does not repeat findViewById.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.bg)
        val titleView: TextView = view.findViewById(R.id.introText)
        val card: View = view.findViewById(R.id.adCard)
        val artwork: View = view.findViewById(R.id.brandArtwork)
    }
}

/*
 * Feeds MenuEntity rows to a youth banner carousel using the items_ad_dapp layout. Each page shows
 * the entry's name as a title, its intro as a subtitle, and its banner image. Binding only sets
 * text and loads the image, so every page has the same structure.
 */
package xyz.evvario.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.util.ImageUtil

class AdDappAdapter(
    data: MutableList<MenuEntity>
) : BannerAdapter<MenuEntity, AdDappAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.items_ad_dapp, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: MenuEntity, position: Int, size: Int) {
        // Unlike AdAdapter, the name goes to visible text rather than the accessibility label, and
        // no view is hidden.
        holder.titleView.text = data.localName
        holder.subtitleView.text = data.localIntr
        ImageUtil.loadBanner(holder.imageView, data.img)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.bg)
        val titleView: TextView = view.findViewById(R.id.title)
        val subtitleView: TextView = view.findViewById(R.id.subtitle)
    }
}

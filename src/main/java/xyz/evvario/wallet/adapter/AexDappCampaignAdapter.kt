/*
 * Serves a fixed list of campaign slides, each with artwork, a description and an optional link.
 * The artwork id doubles as the view type, so view creation can choose between the special entry
 * view and a corner-clipped ImageView. Binding adds the image, accessibility text and a click
 * route only where a link exists.
 */
package xyz.evvario.wallet.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.DappFeaturedSelection
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.widgets.AexEcosystemEntry
import xyz.evvario.wallet.widgets.clipAexCampaignCorners

class AexDappCampaignAdapter : RecyclerView.Adapter<AexDappCampaignAdapter.Holder>() {
    private data class Campaign(
        @DrawableRes val artwork: Int,
        @StringRes val description: Int,
        val url: String? = null
    )

    private val campaigns = listOf(
        Campaign(
            artwork = R.drawable.aex_campaign_gravity_era,
            description = R.string.aex_campaign_gravity_description,
            url = "https://campaign-a.example/"
        ),
        Campaign(
            artwork = R.drawable.aex_campaign_axon,
            description = R.string.aex_campaign_axon_description,
            url = "https://campaign-b.example/"
        ),
        Campaign(
            artwork = R.drawable.aex_campaign_aex,
            description = R.string.aex_campaign_aex_description,
            url = "https://campaign-c.example/"
        ),
        Campaign(
            artwork = R.drawable.aex_campaign_aide,
            description = R.string.aex_campaign_aide_description
        )
    )

    /**
     * When the dark-artwork flag is set, the carousel starts on the campaign that gets the special
     * entry view, which is index 2 in the current list; otherwise it starts on the first slide.
     */
    fun initialSlide(resources: Resources): Int =
        if (resources.getBoolean(R.bool.aex_dark_artwork)) {
            campaigns.indexOfFirst { it.artwork == R.drawable.aex_campaign_aex }
        } else {
            0
        }

    /**
     * Keeps the height at 420/1065 of the width, rounded: a width of 1065 gives 420, and a width
     * of 540 gives 212.96, so 213.
     */
    fun preferredHeight(width: Int): Int =
        (width * 420f / 1065f).roundToInt()

    class Holder(slide: View) : RecyclerView.ViewHolder(slide)

    /**
     * Using the drawable id as the view type keeps each campaign's views in a separate recycle
     * pool, so onCreateViewHolder can tell them apart.
     */
    override fun getItemViewType(position: Int): Int = campaigns[position].artwork

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = if (
            viewType == R.drawable.aex_campaign_aex &&
            parent.resources.getBoolean(R.bool.aex_dark_artwork)
        ) {
            AexEcosystemEntry(parent.context, placement = AexEcosystemEntry.Placement.AEX_CAMPAIGN)
        } else {
            ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                clipAexCampaignCorners()
            }
        }
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val campaign = campaigns[position]
        // Only ImageView slides get artwork here; other item views are left as they were created.
        val image = holder.itemView as? ImageView
        image?.setImageResource(campaign.artwork)
        holder.itemView.contentDescription =
            holder.itemView.context.getString(campaign.description)
        // Passing null when there is no url clears a listener left on a recycled view; if
        // browserRoute returns null, the tap does nothing.
        holder.itemView.setOnClickListener(
            campaign.url?.let { url ->
                View.OnClickListener {
                    DappFeaturedSelection.browserRoute(url)?.let(RouteUtil::navgation)
                }
            }
        )
        // These are set after the listener because setting a listener marks the view clickable
        // again.
        holder.itemView.isClickable = campaign.url != null
        holder.itemView.isFocusable = campaign.url != null
    }

    override fun getItemCount(): Int = campaigns.size
}

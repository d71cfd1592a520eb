/*
 * Banner adapter for the com.youth.banner carousel that inflates item_banner for every page. Each
 * page's title, content and image come from the bound Banner item. Its growth-stage name label
 * comes from the companion list at the same position, so page order and stage order line up.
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
import xyz.evvario.wallet.network.utils.Banner

class LoginAdapter(data: List<Banner>) :
    BannerAdapter<Banner, LoginAdapter.BannerViewHolder>(data) {
    /**
     * Inflated against the parent without attaching it, as RecyclerView expects.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner, parent, false)
        )

    /**
     * Looks up the four views on every bind, because the holder keeps only the root view.
     */
    override fun onBindView(holder: BannerViewHolder, data: Banner, position: Int, size: Int) {
        (holder.view.findViewById<View>(R.id.growthStageName) as TextView).setText(stages[position].name)
        (holder.view.findViewById<View>(R.id.title) as TextView).setText(data.title)
        (holder.view.findViewById<View>(R.id.content) as TextView).setText(data.content)
        (holder.view.findViewById<View>(R.id.img) as ImageView).setImageResource(data.img)
    }

    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds a string resource for each of the three texts and a drawable resource for the image.
     */
    data class Stage(val name: Int, val title: Int, val description: Int, val image: Int)

    companion object {
        /**
         * Six stages in fixed order, egg first and guardian last. Page 0 shows the egg name and
         * page 5 the guardian name.
         */
        val stages = listOf(
            Stage(
                R.string.aex_growth_egg_name,
                R.string.aex_growth_egg_title,
                R.string.aex_growth_egg_desc,
                R.drawable.aex_growth_egg
            ),
            Stage(
                R.string.aex_growth_hatch_name,
                R.string.aex_growth_hatch_title,
                R.string.aex_growth_hatch_desc,
                R.drawable.aex_growth_hatch
            ),
            Stage(
                R.string.aex_growth_young_name,
                R.string.aex_growth_young_title,
                R.string.aex_growth_young_desc,
                R.drawable.aex_growth_young
            ),
            Stage(
                R.string.aex_growth_teen_name,
                R.string.aex_growth_teen_title,
                R.string.aex_growth_teen_desc,
                R.drawable.aex_growth_teen
            ),
            Stage(
                R.string.aex_growth_adult_name,
                R.string.aex_growth_adult_title,
                R.string.aex_growth_adult_desc,
                R.drawable.aex_growth_adult
            ),
            Stage(
                R.string.aex_growth_guardian_name,
                R.string.aex_growth_guardian_title,
                R.string.aex_growth_guardian_desc,
                R.drawable.aex_growth_guardian
            )
        )
    }
}

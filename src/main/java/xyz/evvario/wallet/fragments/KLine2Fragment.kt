/*
 * Shows one token's market figures and social links. The TokenData is kept in the fragment's
 * arguments bundle, and updateView copies its fields into the data-bound layout and sets click
 * handlers on the link rows. onPageCreated renders the stored token, then passes its token field
 * to the view model as ca. updateData replaces the stored token and renders again.
 */
package xyz.evvario.wallet.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.FragmentKline2Binding
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.TokenMetadataLinks
import xyz.evvario.wallet.viewmodel.KLine2ViewModel

@AndroidEntryPoint
class KLine2Fragment : Hilt_KLine2Fragment() {

    /**
     * Set only in inflateBinding. If updateView runs before inflation, the access throws inside
     * its try, the exception is swallowed and no view changes.
     */
    private lateinit var binding: FragmentKline2Binding
    private val viewModel: KLine2ViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentKline2Binding {
        // Giving the layout the view model and the view's lifecycle owner lets its bindings follow
        // view-model data while the view exists.
        binding = FragmentKline2Binding.inflate(inflater, container, false).apply {
            viewModel = this@KLine2Fragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding
    }

    override fun loadData() {

    }

    override fun onPageCreated() {
        updateView()
        viewModel.ca = data.token
    }

    /**
     * Kept in the arguments bundle rather than a field, so the token survives when the system
     * recreates the fragment. Both accessors throw IllegalStateException if arguments were never
     * set.
     */
    var data: TokenData
        get() = requireArguments().getSerializable("token") as TokenData
        set(value) = requireArguments().putSerializable("token", value)

    fun updateData(data: TokenData) {
        this.data = data
        updateView()
    }

    private fun updateView() {
        try {
            binding.tvHolder.text = MathUtils.formatNum(data.holders.toString(), false)
            binding.tvLqd.text = MarketPresentation.metric(data.tvl) {
                MathUtils.formatNum(it, true)
            }
            binding.tvMkp.text = MarketPresentation.metric(data.market_cap) {
                MathUtils.formatNum(it, true)
            }
            binding.tv24Vol.text = MarketPresentation.metric(data.token_tx_volume_usd_24h) {
                MathUtils.formatNum(it, true)
            }
            binding.tvFdv.text = MarketPresentation.metric(data.fdv) {
                MathUtils.formatNum(it, true)
            }
            binding.tvSupply.text = MarketPresentation.metric(data.total) {
                MathUtils.formatNum(it, false)
            }
            binding.tvCa.text = data.token
            binding.symbol.text = data.symbol.uppercase()
            binding.name.text = data.name
            ImageUtil.loadAssetIcon(binding.logo, data.logo_url)

            val metadata = TokenMetadataLinks.parse(data.appendix)
            val twitterUrl = metadata["twitter"].orEmpty()
            val telegramUrl = metadata["telegram"].orEmpty()
            val websiteUrl = metadata["website"].orEmpty()

            // The section hides only when all three links are blank. Otherwise each row shows only
            // if its value contains "http". For example, a telegram value of "@name" hides that
            // row, while a non-blank twitter URL keeps the section visible.
            if (twitterUrl.isBlank() && telegramUrl.isBlank() && websiteUrl.isBlank()) {
                binding.llSocial.visibility = View.GONE
            } else {
                binding.llSocial.visibility = View.VISIBLE

                if (twitterUrl.contains("http")) {
                    binding.llTwitter.visibility = View.VISIBLE
                } else {
                    binding.llTwitter.visibility = View.GONE
                }

                if (telegramUrl.contains("http")) {
                    binding.llTg.visibility = View.VISIBLE
                } else {
                    binding.llTg.visibility = View.GONE
                }

                if (websiteUrl.contains("http")) {
                    binding.llWebsite.visibility = View.VISIBLE
                } else {
                    binding.llWebsite.visibility = View.GONE
                }
                // Listeners are set even on hidden rows. They capture the strings read in this
                // pass, and the next updateView replaces them.
                binding.llTwitter.setOnClickListener { RouteUtil.navgationWeb(twitterUrl) }
                binding.llTg.setOnClickListener { RouteUtil.navgationWeb(telegramUrl) }
                binding.llWebsite.setOnClickListener { RouteUtil.navgationWeb(websiteUrl) }
            }
            // The name is URL-encoded because it may hold spaces or symbols. The token address
            // goes into the query unchanged.
            binding.llSearchName.setOnClickListener { RouteUtil.navgationWeb("https://x.com/search?q=${Uri.encode(data.name)}&src=typeahead_click") }
            binding.llSearchCa.setOnClickListener { RouteUtil.navgationWeb("https://x.com/search?q=${data.token}&src=typeahead_click") }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        fun newInstance(data: TokenData) =
            KLine2Fragment().apply {
                // Arguments must be assigned before the data setter runs, because the setter
                // writes through requireArguments.
                val b = Bundle()
                arguments = b
                this.data = data
            }

    }

}

/*
 * Shows one token's price, daily change and per-chain balances, with one pager page and tab for
 * each AssetBalance. initBinding copies contract and chainId into TokenViewModel. initUI then
 * observes viewModel.abs and calls refresh. Each non-empty emission fills the header from the
 * first entry and rebuilds the pager. The market button passes the current page index to toMarket,
 * so pages line up with the emitted list order.
 */
package xyz.evvario.wallet.activity

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Locale
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityTokenBinding
import xyz.evvario.wallet.fragments.AssetFragment
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.TokenViewModel

@AndroidEntryPoint
class TokenActivity : Hilt_TokenActivity() {

    private lateinit var binding: ActivityTokenBinding

    lateinit var contract: String

    lateinit var chainId: String

    lateinit var fragments: MutableList<AssetFragment>

    private val viewModel by viewModels<TokenViewModel>()

    private var tabMediator: TabLayoutMediator? = null

    override fun getViewBinding(): ActivityTokenBinding {
        return binding
    }

    /**
     * contract and chainId are lateinit, so both must already be assigned when this runs, or
     * reading them throws UninitializedPropertyAccessException.
     */
    override fun initBinding() {
        binding = ActivityTokenBinding.inflate(layoutInflater).apply {
            this.viewModel = this@TokenActivity.viewModel
        }
        viewModel.contract = contract
        viewModel.chainId = chainId
    }

    override fun initUI() {
        super.initUI()
        binding.market.click {
            viewModel.toMarket(binding.viewPager.currentItem)
        }
        viewModel.abs.observe(this) {
            // An empty emission leaves the previous header and pages in place.
            if (it.isNotEmpty()) {
                val ab = it.first()
                ImageUtil.loadAssetIcon(binding.icon, ab.assetLogo)
                binding.symbol.text = ab.symbol.uppercase(Locale.ROOT)
                binding.price.text = MathUtils.formatPrice(ab.price).toString()
                if (ab.rise.isNotEmpty()) {
                    binding.rise.text = " ${ab.rise}%"
                    // A rise that BigDecimal cannot parse throws NumberFormatException, which is
                    // caught: the text stays shown and the colour is left unchanged. Zero counts
                    // as non-negative, so "0" is green and "-1.5" is red.
                    try {
                        val bri = BigDecimal(ab.rise)
                        if (bri < BigDecimal.ZERO) {
                            binding.rise.setTextColor(getColor(R.color.red))
                        } else {
                            binding.rise.setTextColor(getColor(R.color.green))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setupViewPager(it)
            }
        }
        viewModel.refresh()
    }

    private fun setupViewPager(ads: List<AssetBalance>) {
        // A new list replaces the old one on every emission, and the adapter reads the field, so
        // its item count follows the latest list.
        fragments = mutableListOf()
        for (ab in ads) {
            fragments.add(AssetFragment.newInstance(ab))
        }
        // The tab row is hidden only when there is exactly one page.
        if (fragments.size == 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
        }
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager

        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        // The old mediator is detached before the new one attaches, so only one mediator keeps the
        // tabs in sync with the pager. Tab titles use the chainName at the same index as the page.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = ads[position].chainName
        }.also { it.attach() }
    }

    override fun getNavTitle(): String {
        return ""
    }

}

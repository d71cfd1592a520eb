/*
 * Displays one token's market screen for the chainId and ca supplied by routing. The view model
 * loads the token, and each emission fills the toolbar and rebuilds a three-tab pager. initBinding
 * copies chainId and ca into the view model, so both must be injected before it runs, because
 * reading an unset lateinit throws. The loading and failed flags drive a status line that retries
 * on tap. The swap button posts the token on the event bus and closes every screen above the root.
 */
package xyz.evvario.wallet.activity

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityKlineBinding
import xyz.evvario.wallet.fragments.KLine1Fragment
import xyz.evvario.wallet.fragments.KLine2Fragment
import xyz.evvario.wallet.fragments.KLine3Fragment
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMemeCa
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.KLineViewModel

@AndroidEntryPoint
class KLineActivity : Hilt_KLineActivity<ActivityKlineBinding>() {
    @Autowired
    lateinit var chainId: String

    @Autowired
    lateinit var ca: String

    private val viewModel: KLineViewModel by viewModels()
    private lateinit var binding: ActivityKlineBinding
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Returns the field assigned in initBinding, so calling this earlier throws.
     */
    override fun getViewBinding(): ActivityKlineBinding = binding

    override fun initBinding() {
        binding = ActivityKlineBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        viewModel.chainId = chainId
        viewModel.ca = ca
    }

    private lateinit var tabs: Array<String>
    /**
     * Holds fragment factories rather than fragments, so every page the adapter creates gets a
     * fresh instance.
     */
    var fragmentList: MutableList<() -> Fragment> = mutableListOf()

    /** Shows loading text while loading, a retry hint on failure, and hides the status otherwise. */
    private fun updateLoadState() {
        // Resource id 0 means no status. Loading takes priority over failed when both are true.
        // For example, with loading false, failed true and tokenData null the text is
        // load_failed_retry, and the same failure after data was already shown gives
        // refresh_failed_retry.
        val text = when {
            viewModel.loading.value == true -> R.string.loading_data
            viewModel.failed.value == true ->
                if (viewModel.tokenData.value == null) R.string.load_failed_retry
                else R.string.refresh_failed_retry
            else -> 0
        }
        binding.tokenStatus.visibility = if (text != 0) View.VISIBLE else View.GONE
        if (text != 0) binding.tokenStatus.setText(text)
    }

    override fun initUI() {
        // The status text follows both the loading and the failed flag.
        viewModel.loading.observe(this) { updateLoadState() }
        viewModel.failed.observe(this) { updateLoadState() }
        binding.tokenStatus.setOnClickListener { viewModel.loadData() }

        tabs = arrayOf(
            getString(R.string.tab_market),
            getString(R.string.tab_info),
            getString(R.string.tab_security)
        )
        // Runs on every new token emission, so the tabs and pager are rebuilt each time. tabs is
        // assigned above, before this observer is registered, so the adapter can always read it.
        viewModel.tokenData.observe(this) {
            binding.toolbar.findViewById<TextView>(R.id.tvSymbol).text = "${it.symbol}/USDT"
            ImageUtil.loadAssetIcon(binding.toolbar.findViewById(R.id.icIcon), it.logo_url)
            ImageUtil.loadChainIcon(binding.toolbar.findViewById(R.id.icChainIcon), it.chainIcon)
            binding.swap.visibility = View.VISIBLE
            initViewPager(it)
        }
        click(binding.swap) {
            // Hand the token over to the root screen and close everything above it.
            EventBus.getDefault().post(EventMemeCa(chainId, ca))
            AppUtil.finishActivitysExcludeRoot()
        }
        viewModel.isCollect.observe(this) {
            if (it) binding.ivCollect.setImageResource(R.drawable.ic_colloct_1)
            else binding.ivCollect.setImageResource(R.drawable.ic_colloct)
        }
        // Starts the collect check. The icon only changes through the observer registered just
        // above.
        viewModel.isCollect()
        viewModel.loadData()
    }

    private fun initViewPager(it: TokenData) {
        // Detaching the previous mediator keeps the tab layout linked to a single mediator across
        // rebuilds.
        tabMediator?.detach()
        fragmentList.clear()
        // The first factory reads pairData when its page is created, not when this list is built.
        // It therefore picks up whatever pairs have loaded by then, or an empty list.
        fragmentList.addAll(
            listOf(
                { KLine1Fragment.newInstance(it, viewModel.pairData.value ?: emptyList()) },
                { KLine2Fragment.newInstance(it) },
                { KLine3Fragment.newInstance(it) },
            )
        )
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        binding.vp.offscreenPageLimit = 3
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            // The count comes from tabs, so fragmentList must hold exactly one fragment per tab,
            // three here. Each creation makes a fresh fragment: a removed one has lost its view model.
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = fragmentList[position]()
        }
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.vp) { tab, position ->
            tab.text = tabs[position]
        }.also { it.attach() }
    }
}

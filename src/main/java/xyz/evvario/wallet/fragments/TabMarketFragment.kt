/*
 * Shows a market list split into tabs, each a MarketFragment page in a ViewPager2, with an ad
 * banner above it and, unless the "marketOnly" argument is true, a wallet balance header with
 * shortcut tools. onPageCreated wires the views and observes the view model: arriving tabs rebuild
 * the pager through initViewPager, while chain, time and sort changes go through update(), which
 * pushes the current filters to every known page. The fields sort, tabTags and fragmentList are
 * shared between these paths. loadData requests the tabs, onResume and onPause start and stop
 * refreshing, and onDestroyView releases the listener, mediator and banner wrapper.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.indicator.RectangleIndicator
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.AdDappAdapter
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.databinding.TabFragmentMarketBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.LifecycleBanner
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.TabHomeViewModel
import xyz.evvario.wallet.viewmodel.TabMarketViewModel
import xyz.evvario.wallet.widgets.AppSection
import xyz.evvario.wallet.widgets.WalletTool

@AndroidEntryPoint
class TabMarketFragment : Hilt_TabMarketFragment() {
    /**
     * Assigned in inflateBinding; every other method reads it, so they may only run after
     * inflation.
     */
    private lateinit var binding: TabFragmentMarketBinding
    private val viewModel: TabMarketViewModel by viewModels()
    /**
     * Used only when marketOnly is false, for the balance header and the token approval tool.
     */
    private val balanceSummary: TabHomeViewModel by viewModels()
    /**
     * With no arguments or no such key this is false, so the full wallet header is shown by
     * default.
     */
    private val marketOnly: Boolean
        get() = arguments?.getBoolean("marketOnly") == true
    /**
     * Kept so onDestroyView can remove the same listener instance that was added.
     */
    private var tabSelectionListener: TabLayout.OnTabSelectedListener? = null
    private var bannerPlayback: LifecycleBanner? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabFragmentMarketBinding {
        // The binding is stored before it is returned; using viewLifecycleOwner stops data-binding
        // updates once the view is destroyed.
        return TabFragmentMarketBinding.inflate(inflater, container, false).also {
            binding = it
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onPageCreated() {
        binding.marketOverview.isVisible = !marketOnly
        if (!marketOnly) {
            // In full mode the static network icon is hidden and the animation loops; in
            // marketOnly mode the currChain observer loads the icon instead.
            binding.neticon.isVisible = false
            binding.homeNetworkMotion.isVisible = true
            binding.homeNetworkMotion.playLoop()
            binding.summary = balanceSummary
            binding.shortcuts.bind(
                onReceive = viewModel::toReciver,
                onInvite = viewModel::toInvite,
                tools = listOf(
                    WalletTool(R.string.send, R.drawable.aex_shortcut_send, onClick = viewModel::toSend),
                    WalletTool(R.string.swap, R.drawable.aex_apps_swap, AppSection.TRADE, onClick = viewModel::toCrossChain),
                    WalletTool(R.string.rcrds, R.drawable.ic_history, onClick = viewModel::toTxs),
                    WalletTool(R.string.scan_code, R.drawable.aex_shortcut_scan, AppSection.TOOLS, onClick = viewModel::toScan),
                    WalletTool(R.string.wallet_settings, R.drawable.aex_nav_wallet, AppSection.TOOLS, onClick = viewModel::toWalletSettings),
                    WalletTool(R.string.grant, R.drawable.aex_shortcut_auth, AppSection.TOOLS, onClick = { showTokenApprovals(balanceSummary) })
                )
            )
            // Shows a notice while the balance comes from the asset cache.
            balanceSummary.balanceUsesAssetCache.observe(viewLifecycleOwner) { cached ->
                binding.balanceCacheNotice.isVisible = cached
            }
        }
        // Selection and unselection restyle the tab's custom text view; reselecting changes
        // nothing.
        val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = styleMarketTab(tab, selected = true)
            override fun onTabUnselected(tab: TabLayout.Tab) = styleMarketTab(tab, selected = false)
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectionListener)
        this.tabSelectionListener = tabSelectionListener
        // Runs before the ads observer below so bannerPlayback exists when the first ad list
        // arrives.
        initAdView()
        // Each tabs emission goes to initViewPager, which returns early when the tag list is
        // unchanged.
        viewModel.tabs.observe(viewLifecycleOwner) {
            initViewPager(it)
        }
        viewModel.currTime.observe(viewLifecycleOwner) {
            binding.time.text = viewModel.getTimeName(it)
            update()
        }
        viewModel.currChain.observe(viewLifecycleOwner) {
            if (marketOnly) {
                ImageUtil.loadSearchNetworkIcon(binding.neticon, binding.homeNetworkMotion, it.icon, it.chainId)
            }

            // Chain id "-1" shows the localized all-networks label; the same id is the fallback
            // chain passed to pages.
            val chainName = if (it.chainId == "-1") {
                getString(R.string.allnetwork)
            } else {
                it.name
            }
            binding.walletAddress.text = chainName
            binding.networkSwitchContainer.contentDescription = "${getString(R.string.select_network)}: $chainName"
            update()
        }
        viewModel.walletIcon.observe(viewLifecycleOwner) {
            ImageUtil.loadWalletIcon(binding.walleticon, it, viewModel.walletAvatarIdentity)
            binding.tvUsd.setAmountIdentity(viewModel.walletAvatarIdentity)
            // Refreshes only while resumed, because onResume already refreshes when the fragment
            // comes back.
            if (!marketOnly && isResumed) {
                balanceSummary.refresh()
            }
        }
        click(binding.vol) {
            doSort("trade_vol")
        }
        click(binding.cap) {
            // Maps the current sort, in either direction, to its menu key so the menu can mark the
            // active choice; with no else branch the when must cover every SortType value.
            val flag = when (sort) {
                SortType.MARKET_CAP_UP, SortType.MARKET_CAP_DOWN -> "market_cap"
                SortType.VOLUMN_UP, SortType.VOLUMN_DOWN -> "trade_vol"
                SortType.PRICE_UP, SortType.PRICE_DOWN -> "price"
                SortType.RISE_UP, SortType.RISE_DOWN -> "risk"
            }
            // Choosing an item calls doSort with its key, so choosing the active key flips its
            // direction, just as tapping a header does.
            AppUtil.showMenu(
                getString(R.string.hopp_market_sort_by),
                linkedMapOf(
                    getString(R.string.trade_vol) to "trade_vol",
                    getString(R.string.market_cap) to "market_cap",
                    getString(R.string.price) to "price",
                    getString(R.string.up_down) to "risk",
                ),
                flag
            ) { selected -> doSort(selected) }
        }
        click(binding.pri) {
            doSort("price")
        }
        click(binding.risk) {
            doSort("risk")
        }
        // An empty list hides the banner; otherwise the data is replaced and fully redrawn, and
        // the playback wrapper is told whether anything is there to play.
        viewModel.ads.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.banner.isVisible = false
            } else {
                binding.banner.isVisible = true
                binding.banner.adapter.setDatas(it)
                binding.banner.adapter.notifyDataSetChanged()
            }
            bannerPlayback?.setHasItems(it.isNotEmpty())
        }
    }

    private fun initAdView() {
        // Tied to the view lifecycle; the reference is cleared in onDestroyView.
        bannerPlayback = LifecycleBanner(binding.banner, viewLifecycleOwner)
        binding.banner.setIndicator(RectangleIndicator(requireContext()))
        val mAdapter = AdDappAdapter(arrayListOf())
        binding.banner.setAdapter(mAdapter)
        binding.banner.setOnBannerListener { data, _ ->
            data as MenuEntity
            RouteUtil.navgation("/app/dappBrowser?url=" + URLEncoder.encode(data.url, "UTF-8"))
        }
    }

    /**
     * Starts as market cap descending; changed only by doSort and read whenever pages are created
     * or updated.
     */
    private var sort = SortType.MARKET_CAP_DOWN

    /**
     * Resets all three header icons, then toggles: the same key while its DOWN sort is active
     * gives UP, any other case gives DOWN. E.g. PRICE_DOWN plus "price" gives PRICE_UP, and
     * "price" again gives PRICE_DOWN. An unknown flag keeps sort but still resets the icons and
     * calls update.
     */
    fun doSort(flag: String) {
        binding.volIcon.setImageResource(R.drawable.hopp_1021_market_sort_normal)
        binding.priIcon.setImageResource(R.drawable.hopp_1021_market_sort_normal)
        binding.riskIcon.setImageResource(R.drawable.hopp_1021_market_sort_normal)
        when (flag) {
            "risk" -> {
                if (sort == SortType.RISE_DOWN) {
                    binding.riskIcon.setImageResource(R.drawable.hopp_1021_market_sort_up)
                    sort = SortType.RISE_UP
                } else {
                    binding.riskIcon.setImageResource(R.drawable.hopp_1021_market_sort_down)
                    sort = SortType.RISE_DOWN
                }
            }

            "price" -> {
                if (sort == SortType.PRICE_DOWN) {
                    binding.priIcon.setImageResource(R.drawable.hopp_1021_market_sort_up)
                    sort = SortType.PRICE_UP
                } else {
                    binding.priIcon.setImageResource(R.drawable.hopp_1021_market_sort_down)
                    sort = SortType.PRICE_DOWN
                }
            }

            "trade_vol" -> {
                if (sort == SortType.VOLUMN_DOWN) {
                    binding.volIcon.setImageResource(R.drawable.hopp_1021_market_sort_up)
                    sort = SortType.VOLUMN_UP
                } else {
                    binding.volIcon.setImageResource(R.drawable.hopp_1021_market_sort_down)
                    sort = SortType.VOLUMN_DOWN
                }
            }

            "market_cap" -> {
                // Market cap has no header icon, so only the sort value toggles.
                if (sort == SortType.MARKET_CAP_DOWN) {
                    sort = SortType.MARKET_CAP_UP
                } else {
                    sort = SortType.MARKET_CAP_DOWN
                }
            }
        }
        update()
    }

    /**
     * Indexes match tab positions; createFragment replaces the entry at its position.
     */
    var fragmentList = mutableListOf<Fragment>()

    private fun initViewPager(tabs: List<MenuEntity>) {
        // Tabs are compared by tag list only, so new names with the same tags keep the existing
        // pager.
        val tabTags = tabs.map { it.tag }
        // Keep the current pager when the tab set has not changed
        if (tabTags == this.tabTags && binding.assetsViewPager.adapter != null) {
            return
        }
        // The old mediator is detached before a new one is attached to the same TabLayout and
        // pager.
        tabMediator?.detach()
        this.tabTags = tabTags
        // Read before the adapter is replaced so the selection can be restored below.
        val selectedIndex = binding.assetsViewPager.currentItem
        fragmentList.clear()
        tabs.forEach {
            fragmentList.add(
                MarketFragment.newInstance(
                    it.tag,
                    viewModel.currChain.value?.chainId ?: "-1",
                    viewModel.currTime.value ?: "1440",
                    sort
                )
            )
        }
        // Fragments are built up front in fragmentList so that update() can push chain, time and
        // sort to them even before the pager creates them. A page the pager removed has lost its view
        // model, so each creation takes a fresh fragment with the current filters, kept in its place.
        binding.assetsViewPager.adapter = object : FragmentStateAdapter(this) {
            // Captures this call's tabs list, so the adapter keeps serving it until the next
            // rebuild.
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = MarketFragment.newInstance(
                tabs[position].tag, viewModel.currChain.value?.chainId ?: "-1", viewModel.currTime.value ?: "1440", sort
            ).also { fragmentList[position] = it }
        }
        val localTabs = tabs
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.assetsViewPager
        ) { tab, position ->
            val menu = localTabs[position]
            val title = menu.localName
            tab.contentDescription = title
            // The marketOnly "collect" tab shows only a star icon and has no custom view, so
            // styleMarketTab leaves it as is.
            if (marketOnly && menu.tag == "collect") {
                tab.text = null
                tab.setIcon(R.drawable.hopp_1021_market_star)
            } else {
                tab.text = title
                tab.customView = layoutInflater.inflate(R.layout.hopp_1021_market_tab, null).apply {
                    (this as TextView).text = title
                }
            }
        }.also { it.attach() }
        // Clamps the old index to the new tab count: index 4 with 3 tabs becomes 2, and no tabs
        // gives 0.
        binding.assetsViewPager.setCurrentItem(selectedIndex.coerceIn(0, (tabs.size - 1).coerceAtLeast(0)))
        // The listener fires only on changes, so the initial selected and unselected styles are
        // applied here.
        for (index in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(index)?.let { tab ->
                styleMarketTab(tab, tab.isSelected)
            }
        }
    }

    private fun styleMarketTab(tab: TabLayout.Tab, selected: Boolean) {
        (tab.customView as? TextView)?.apply {
            // Full mode uses 15 whatever the selection; marketOnly uses 20 for the selected tab
            // and 16 for the others.
            textSize = when {
                !marketOnly -> 15f
                selected -> 20f
                else -> 16f
            }
            typeface = ResourcesCompat.getFont(context, if (selected) R.font.bold else R.font.regular)
            setTextColor(ContextCompat.getColor(context, if (selected) R.color.t1 else R.color.t4))
        }
    }

    /**
     * Tags of the current pager tabs; used to skip rebuilds and to find the visible page's tag.
     */
    private var tabTags = emptyList<String>()

    /**
     * Joins the prebuilt list with the fragments the child manager holds and drops duplicates.
     * Each MarketFragment gets the chain id (default "-1"), time (default "1440"), sort, and
     * whether its type equals the tag at the pager's current position.
     */
    private fun update() {
        LogUtil.e("update")
        (fragmentList + childFragmentManager.fragments).distinct().filterIsInstance<MarketFragment>().forEach {
            it.update(
                viewModel.currChain.value?.chainId ?: "-1",
                viewModel.currTime.value ?: "1440",
                sort,
                it.type == tabTags.getOrNull(binding.assetsViewPager.currentItem)
            )
        }
    }

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Releases view-bound references and listeners before the view goes away; the binding itself
     * stays assigned.
     */
    override fun onDestroyView() {
        bannerPlayback = null
        tabSelectionListener?.let(binding.tabLayout::removeOnTabSelectedListener)
        tabSelectionListener = null
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    /**
     * Requests tabs only while attached; results arrive through the tabs observer.
     */
    override fun loadData() {
        if (isAdded) {
            viewModel.loadTabs()
        }
    }

    /**
     * Market data refreshes on every resume, and the balance too in full mode; onPause stops the
     * balance refresh again.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            viewModel.refresh()
        }
        if (!marketOnly) {
            balanceSummary.refresh()
        }
    }

    override fun onPause() {
        if (!marketOnly) {
            balanceSummary.stopRefresh()
        }
        super.onPause()
    }
}

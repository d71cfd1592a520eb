/*
 * Drives the wallet home screen: it binds the view model's balance, backup, network and
 * wallet-icon LiveData to the layout, wires the shortcut tools to view-model navigation, and
 * builds a tab pager whose first page is the token list and whose other pages come from the view
 * model's market tabs. The token page gets its pull-to-refresh hook from two places, the
 * child-fragment lifecycle callbacks and direct assignment, and in both cases the hook calls
 * viewModel.refresh. onPageCreated registers those callbacks before initViewPager creates any
 * page. onDestroyView undoes the registration and detaches the tab mediator. Refresh work starts
 * in onResume and stops in onPause and onDestroyView.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.database.common.entity.MenuEntity
import xyz.evvario.wallet.databinding.TabFragmentHomeBinding
import xyz.evvario.wallet.util.HomeBackupStatus
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.viewmodel.TabHomeViewModel
import xyz.evvario.wallet.widgets.AexEcosystemEntry
import xyz.evvario.wallet.widgets.AppSection
import xyz.evvario.wallet.widgets.WalletTool

@AndroidEntryPoint
class TabHomeFragment : Hilt_TabHomeFragment() {

    /**
     * Assigned only in inflateBinding, so every other member must run after it.
     */
    private lateinit var binding: TabFragmentHomeBinding
    internal val viewModel: TabHomeViewModel by viewModels()
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Hands each child TabTokenFragment a refresh hook when its view is created and clears the
     * hook when that view is destroyed. Clearing it keeps a dead page from calling into this view
     * model.
     */
    private val tokenCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            fragment: Fragment,
            view: View,
            savedInstanceState: Bundle?,
        ) {
            if (fragment is TabTokenFragment) fragment.onRefresh = { viewModel.refresh() }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
            if (fragment is TabTokenFragment) fragment.onRefresh = null
        }
    }

    // ViewPager2 tags its first page "f0"
    private fun tokenPage() = childFragmentManager.findFragmentByTag("f0") as? TabTokenFragment

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentHomeBinding {
        binding = TabFragmentHomeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using viewLifecycleOwner instead of the fragment stops data-bound observers when the
        // view is destroyed, not when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun onPageCreated() {
        // Registered before initViewPager so that pages the adapter creates later get the hook.
        // Passing false limits the callbacks to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(tokenCallbacks, false)
        viewModel.balanceUsesAssetCache.observe(viewLifecycleOwner) {
            binding.balanceCacheNotice.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.backupNow.setOnClickListener {
            // The state is read at click time. REQUIRED opens the backup route, UNAVAILABLE
            // retries through refresh, and any other value, null included, does nothing.
            when (viewModel.backupState.value) {
                HomeBackupStatus.State.REQUIRED -> {
                    RouteUtil.navgation("/app/mpc/backup")
                }
                HomeBackupStatus.State.UNAVAILABLE -> viewModel.refresh()
                else -> Unit
            }
        }
        // Non-REQUIRED states fall back to the failure texts, but the notice is shown only for
        // REQUIRED and UNAVAILABLE, so those texts appear only for UNAVAILABLE.
        viewModel.backupState.observe(viewLifecycleOwner) { state ->
            val required = state == HomeBackupStatus.State.REQUIRED
            binding.backupTitle.setText(
                if (required) xyz.evvario.wallet.R.string.backup_required_title
                else xyz.evvario.wallet.R.string.backup
            )
            binding.backupMessage.setText(
                if (required) xyz.evvario.wallet.R.string.backup_required_body
                else xyz.evvario.wallet.R.string.backup_check_failed
            )
            binding.backupNow.setText(
                if (required) xyz.evvario.wallet.R.string.backup_now
                else xyz.evvario.wallet.R.string.retry
            )
            binding.backupNotice.visibility = if (required || state == HomeBackupStatus.State.UNAVAILABLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        initViewPager()
        viewModel.network.observe(viewLifecycleOwner) {
            // Only market pages currently attached as children receive the new chain. The last
            // argument tells each page whether it is resumed.
            childFragmentManager.fragments.filterIsInstance<MarketFragment>().forEach { market ->
                market.update(it.chainId, "1440", SortType.MARKET_CAP_DOWN, market.isResumed)
            }
            binding.networkSwitchContainer.contentDescription = getString(
                xyz.evvario.wallet.R.string.select_network,
            ) + ": " + it.name
        }
        binding.neticon.monochrome = false
        binding.networkSwitchContainer.setOnClickListener { viewModel.toNetwork() }
        binding.shortcuts.useWalletReceiveArtwork()
        // When this resource flag is true the banner is hidden and never rendered.
        if (resources.getBoolean(xyz.evvario.wallet.R.bool.aex_dark_artwork)) {
            binding.banner.visibility = View.GONE
        } else {
            binding.banner.render(AexEcosystemEntry.Placement.WALLET)
        }
        binding.shortcuts.bind(
            onReceive = viewModel::toReciver,
            onInvite = viewModel::toInvite,
            tools = listOf(
                WalletTool(xyz.evvario.wallet.R.string.send, xyz.evvario.wallet.R.drawable.aex_shortcut_send, onClick = viewModel::toSend),
                WalletTool(xyz.evvario.wallet.R.string.swap, xyz.evvario.wallet.R.drawable.aex_apps_swap, AppSection.TRADE, viewModel::toCrossChain),
                WalletTool(xyz.evvario.wallet.R.string.rcrds, xyz.evvario.wallet.R.drawable.ic_history, onClick = viewModel::toTxs),
                WalletTool(xyz.evvario.wallet.R.string.scan_code, xyz.evvario.wallet.R.drawable.aex_shortcut_scan, AppSection.TOOLS, viewModel::toScan),
                WalletTool(xyz.evvario.wallet.R.string.wallet_settings, xyz.evvario.wallet.R.drawable.aex_nav_wallet, AppSection.TOOLS, viewModel::toWalletSettings),
                WalletTool(xyz.evvario.wallet.R.string.grant, xyz.evvario.wallet.R.drawable.aex_shortcut_auth, AppSection.TOOLS) {
                    showTokenApprovals(viewModel)
                },
            ),
        )
        // walletAvatarIdentity is read fresh on each emission, so the amount view and the icon
        // always use the same identity.
        viewModel.walletIcon.observe(viewLifecycleOwner) {
            binding.tvUsd.setAmountIdentity(viewModel.walletAvatarIdentity)
            ImageUtil.loadWalletIcon(
                binding.walleticon,
                it,
                viewModel.walletAvatarIdentity,
            )
        }

        viewModel.refresh.observe(viewLifecycleOwner) {
            // Does nothing when paused, or when the pager has not yet created page 0.
            if (isResumed) tokenPage()?.loadData()
        }

        // Covers a token page whose view already existed before registration, since the callback
        // does not fire again for it.
        tokenPage()?.onRefresh = { viewModel.refresh() }
    }

    private fun initViewPager() {
        val tab = binding.tabLayout
        val viewPager = binding.assetsViewPager
        // Captured by reference, so the adapter and the title lambda see the list that is later
        // reassigned. Position 0 is the token tab and position n maps to menus[n - 1]; with three
        // menus, positions 1 to 3 take their titles from menus[0] to menus[2].
        var menus: List<MenuEntity> = emptyList()
        val adapter = TabPagerAdapter(this) { menus }
        binding.assetsViewPager.adapter = adapter
        // Detaches a mediator left over from an earlier view before a new one is attached to the
        // fresh views.
        tabMediator?.detach()
        TabLayoutMediator(tab, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(xyz.evvario.wallet.R.string.hopp_tokens)
                else -> menus[position - 1].localName
            }
        }.also { it.attach() }.also { tabMediator = it }
        // Runs in the view's scope, so it is cancelled with the view. Entries that repeat a tag
        // are dropped, turning tags a, b, a into a, b. An empty result leaves the token tab as the
        // only page.
        viewLifecycleOwner.lifecycleScope.launch {
            val source = viewModel.walletMarketTabs()
            val fresh = source.distinctBy { it.tag }
            if (fresh.isNotEmpty()) {
                menus = fresh
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Loading is driven by the observers above and by the refresh in onResume.
     */
    override fun loadData() = Unit

    override fun onResume() {
        super.onResume()
        binding.neticon.playLoop()
        binding.balanceSparkles.run {
            motionEnabled = true
            playOnce()
        }
        // Reassigned on each resume so the current token page has the hook even if it was
        // recreated while paused.
        tokenPage()?.onRefresh = { viewModel.refresh() }
        viewModel.refresh()
    }

    override fun onPause() {
        // Refreshing stops before super.onPause, so no refresh work continues while paused.
        viewModel.stopRefresh()
        binding.balanceSparkles.motionEnabled = false
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.stopRefresh()
        // The hook is cleared, the callbacks unregistered and the mediator detached before
        // super.onDestroyView, while the binding's views still exist.
        tokenPage()?.onRefresh = null
        childFragmentManager.unregisterFragmentLifecycleCallbacks(tokenCallbacks)
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }
}

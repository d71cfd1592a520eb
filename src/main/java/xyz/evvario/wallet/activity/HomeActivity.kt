/*
 * Hosts the main screen: five tab fragments in a ViewPager2 that cannot be swiped, tied to a
 * TabLayout and a custom bottom dock. A dock commit selects a tab, the mediator moves the pager,
 * and the tab listener re-highlights the dock and restyles the tabs. On setup, initUI builds the
 * pager and runs a backup-status check whose prompt is guarded by a session snapshot. On each
 * resume, onResume hands off a pending invite or WalletConnect request. While registered on
 * EventBus, the activity switches to the trade page, shows transaction status and runs a
 * single-dialog logout flow.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.QRUtil
import xyz.evvario.wallet.App
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityHomeBinding
import xyz.evvario.wallet.fragments.BaseFragment
import xyz.evvario.wallet.fragments.TabDappFragment
import xyz.evvario.wallet.fragments.TabHomeFragment
import xyz.evvario.wallet.fragments.TabMarketFragment
import xyz.evvario.wallet.fragments.TabTradeFragment
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.service.ReownService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventLogout
import xyz.evvario.wallet.util.EventMemeCa
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.EventSwap
import xyz.evvario.wallet.util.HomeBackupStatus
import xyz.evvario.wallet.util.InviteLink
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.PendingInviteLink
import xyz.evvario.wallet.util.PendingWalletConnect
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.viewmodel.HomeViewModel
import xyz.evvario.wallet.viewmodel.LoginViewModel
import xyz.evvario.wallet.widgets.AexPageMotion
import xyz.evvario.wallet.widgets.ToastView

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {
    /**
     * Assigned only in initBinding, so getViewBinding throws UninitializedPropertyAccessException
     * if called before it.
     */
    private lateinit var binding: ActivityHomeBinding
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Used only by the logout dialog to re-authenticate the current user.
     */
    private val sessionLogin: LoginViewModel by viewModels()
    /**
     * True while a logout dialog is open or re-authentication is in progress; onEventLogout uses
     * it to avoid stacking dialogs.
     */
    var isLogout = false
    /**
     * Set when onActivityResult has already launched InviteActivity, so the onResume that follows
     * the result does not launch it a second time.
     */
    private var inviteStartedFromResult = false

    /**
     * Created once with the activity and returned by createFragment by position, so index order
     * must match the labels and icons set in setupViewPager. Index 1 is a second market fragment
     * flagged marketOnly.
     */
    private val fragments = listOf<BaseFragment>(
        TabMarketFragment(),
        TabMarketFragment().apply { arguments = bundleOf("marketOnly" to true) },
        TabTradeFragment(), TabDappFragment(), TabHomeFragment()
    )

    /**
     * Indexed by tab position in the mediator, so it needs at least as many entries as fragments
     * or selectedIcons[position] throws.
     */
    private val selectedIcons = arrayOf(
        R.drawable.aex_dock_home, R.drawable.aex_dock_market,
        R.drawable.aex_dock_trade, R.drawable.aex_dock_apps,
        R.drawable.aex_dock_wallet
    )

    override fun getViewBinding(): ActivityHomeBinding {
        return binding
    }

    override fun initBinding() {
        // The binding gets viewModel so layout expressions can read HomeViewModel.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        setupViewPager()

        // Backup-required gate: prompt when the account's backup status
        // resolves to REQUIRED. The check is quiet on failure.
        val userService = UserService()
        // The session is captured before the request starts, so the later check compares against
        // the account that was active when the check began.
        val userSnapshot = synchronized(AppUtil) { userService.captureSession() }
        scope.launch {
            try {
                // Bounded by a 12s timeout; a timed-out request counts as no result.
                val response = withContext(Dispatchers.IO) {
                    withTimeoutOrNull(12_000) { ApiManager.getInstance().common.backupStatus() }
                }
                // A timeout yields a null response, so resolve receives false for success and
                // nulls for every backup flag.
                val backup = response?.data
                val requiresBackup =
                    HomeBackupStatus.resolve(
                        response?.isSuccess == true,
                        backup?.local, backup?.google, backup?.icloud
                    ) == HomeBackupStatus.State.REQUIRED
                // Session-guarded: a logout/switch across the await must
                // not prompt under the next account.
                if (requiresBackup && !isFinishing && !isDestroyed &&
                    userService.isSessionCurrent(userSnapshot)
                ) {
                    // Confirming the first dialog opens the backup route. Declining opens a second
                    // dialog with the two button labels swapped, and there the route is taken when
                    // its callback receives false.
                    AppUtil.showConfirm(
                        getString(R.string.backup_required_title),
                        getString(R.string.backup_required_body),
                        getString(R.string.backup_later), getString(R.string.backup_now), false
                    ) { confirmed ->
                        if (confirmed) {
                            RouteUtil.navgation("/app/mpc/backup")
                        } else {
                            AppUtil.showConfirm(
                                getString(R.string.backup_skip_title),
                                getString(R.string.backup_skip_body),
                                getString(R.string.backup_now), getString(R.string.backup_later), false
                            ) { skip ->
                                if (!skip) {
                                    RouteUtil.navgation("/app/mpc/backup")
                                }
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the scope can cancel the job; the generic catch
                // below would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                // quiet on failure
            }
        }
        (application as App).startWalletSyncIfReady()
    }

    private fun setupViewPager() {
        // The bar grows with the font scale; the pager clears the bar plus 20dp.
        val density = resources.configuration.fontScale
        // Only font scales above 1 enlarge the bar: a scale of 1.0 gives 60dp, 1.5 gives 60 + 0.5
        // × 28 = 74dp, and 0.85 is clamped to 60dp.
        val navHeightDp = 60f + (density - 1f).coerceAtLeast(0f) * 28f
        val navHeight = AppUtil.dp2px(navHeightDp)
        binding.bottomNavigation.layoutParams.height = navHeight
        // Assumes the pager's layout params support margins; the cast throws otherwise.
        binding.viewPager.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).bottomMargin =
                navHeight + AppUtil.dp2px(20f)
        }

        // Hands back the pre-built instances from fragments rather than creating new ones.
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        with(binding.viewPager) {
            // Keep every page view cached and skip prefetching.
            offscreenPageLimit = -1
            (getChildAt(0) as RecyclerView).apply {
                // ViewPager2's first child is its internal RecyclerView. A cache of size − 1 = 4
                // lets the four hidden pages' views stay cached next to the visible one.
                setItemViewCacheSize(fragments.size - 1)
                layoutManager?.isItemPrefetchEnabled = false
            }
            adapter = pagerAdapter
            // With swiping off, pages change only through tab selection or setCurrentItem calls
            // such as those in the event handlers.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Starts at −1, so the very first selection animates too.
                private var prior = -1
                override fun onPageSelected(position: Int) {
                    // Only animate when the page actually changes.
                    if (prior != position) AexPageMotion.enter(binding.viewPager)
                    prior = position
                }
            })
        }

        // autoRefresh true rebuilds the tabs when adapter data changes, and smoothScroll false
        // makes a tab tap jump straight to its page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            val item = layoutInflater.inflate(R.layout.c_tab, null)
            // Each tab view is at least as tall as the computed bar height.
            item.minimumHeight = navHeight
            val image = item.findViewById<ImageView>(R.id.tab_icon)
            val text = item.findViewById<TextView>(R.id.tab_text)
            when (position) {
                0 -> text.text = getString(R.string.aex_nav_home)
                1 -> text.text = getString(R.string.tab_earn)
                2 -> text.text = getString(R.string.meme)
                3 -> text.text = getString(R.string.tab_dapp)
                4 -> text.text = getString(R.string.tab_wallet)
            }
            image.setImageResource(selectedIcons[position])
            tab.contentDescription = text.text
            tab.customView = item
            // customView is set just above, so styleTab does not return early and the tab matching
            // the current page starts selected.
            styleTab(tab, position == binding.viewPager.currentItem)
        }.attach()

        // Gives the dock the same number of positions as there are tabs.
        binding.bottomNavigation.tabCount = binding.tabLayout.tabCount
        // While the dock previews a position, style the tabs as if it were selected.
        binding.bottomNavigation.onPreview = { position ->
            for (index in 0 until fragments.size) {
                binding.tabLayout.getTabAt(index)?.let { styleTab(it, index == position) }
            }
        }
        // Selecting the tab moves the pager through the mediator, and onTabSelected then
        // highlights the dock.
        binding.bottomNavigation.onCommit = { position ->
            binding.tabLayout.getTabAt(position)?.select()
        }

        // Keep the dock highlight in sync with the selected tab.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moves the dock highlight to this tab's position, so a tab change from any source
                // also updates the dock.
                binding.bottomNavigation.select(tab.position)
                styleTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Sets the dock's first highlight to the current page, passing false as the second
        // argument, unlike the call in onTabSelected.
        binding.bottomNavigation.select(binding.viewPager.currentItem, false)
    }

    // Selected tabs are black with a visible label; the others use t1 and hide the label.
    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        // A tab without a custom view is left unstyled.
        val item = tab.customView ?: return
        val tint = if (selected) Color.BLACK
        else ContextCompat.getColor(this, R.color.t1)
        item.findViewById<ImageView>(R.id.tab_icon).setColorFilter(tint)
        item.findViewById<TextView>(R.id.tab_text).apply {
            visibility = if (selected) View.VISIBLE else View.GONE
            setTextColor(tint)
        }
    }

    /**
     * Returning true consumes Back, so the default handling that would finish the activity never
     * runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the app to the home screen instead of closing it.
            val home = Intent(Intent.ACTION_MAIN)
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Injected by Hilt; used to pair from scanned wc: URIs and from pending WalletConnect
     * requests.
     */
    @Inject
    lateinit var reownService: ReownService

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            LogUtil.i("onActivityResult called with requestCode: $requestCode, resultCode: $resultCode")

            // Result code 10001 is checked for any request code. A missing extra is interpolated
            // as the text "null" in the send route.
            if (resultCode == 10001) {
                val chainId = data?.getStringExtra("chainId")
                val contract = data?.getStringExtra("contract")
                RouteUtil.navgation("/app/wallet/send?chainId=$chainId&contract=$contract")
            } else if (requestCode == 49374 && resultCode == RESULT_OK) {
                // QR scan result: invite links open the invite flow, wc: URIs
                // pair, anything else is shown as an error.
                val raw = QRUtil.parseResult(requestCode, resultCode, data)
                // Invite links are checked first, then wc: URIs; any other text is shown as an
                // error toast, and a null result does nothing.
                val link = raw?.let { InviteLink.parse(it) }
                when {
                    link != null -> {
                        PendingInviteLink.offer(link)
                        startActivity(Intent(this, InviteActivity::class.java))
                        inviteStartedFromResult = true
                    }
                    raw?.startsWith("wc:") == true -> reownService.pair(raw)
                    raw != null -> AppUtil.showToast(raw, ToastView.Type.ERROR)
                }
            }
        } catch (e: Exception) {
            // Any failure here is only printed; the result is dropped.
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration waits for the UI, and isRegistered prevents a second register on a later
        // onStart, because unregistering happens only in onDestroy.
        if (uiInitialized &&
            !EventBus.getDefault().isRegistered(this)
        ) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is read and cleared before the early returns, so it affects only this one
        // resume.
        val inviteAlreadyStarted = inviteStartedFromResult
        inviteStartedFromResult = false
        if (!uiInitialized) {
            return
        }
        // Nothing to do until a user is logged in.
        if (AppUtil.getLoginUser() == null) return
        // A pending invite takes priority over a WalletConnect handoff.
        if (PendingInviteLink.peek() != null) {
            // While an invite is pending, the WalletConnect request is left in place for a later
            // resume.
            if (!inviteAlreadyStarted) startActivity(Intent(this, InviteActivity::class.java))
            return
        }
        // With nothing pending, resume ends here. A request with a pairing URI is paired;
        // otherwise the service reconnects.
        val request = PendingWalletConnect.consume() ?: return
        val uri = request.pairing
        if (uri != null) reownService.pair(uri) else reownService.reconnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSwap(event: EventSwap) {
        // Page 2 is TabTradeFragment. The fragment result tells it which view to show: true here
        // for swap, false in onEventMemeCa.
        binding.viewPager.setCurrentItem(2, false)
        supportFragmentManager.setFragmentResult(TabTradeFragment.REQUEST_TRADE_TAB, bundleOf(TabTradeFragment.SHOW_SWAP to true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMemeCa(event: EventMemeCa) {
        binding.viewPager.setCurrentItem(2, false)
        supportFragmentManager.setFragmentResult(TabTradeFragment.REQUEST_TRADE_TAB, bundleOf(TabTradeFragment.SHOW_SWAP to false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStatus(event: EventStatus) {
        // Passes the event's chain, transaction id and status to the view model for display.
        viewModel.showTxStatus(event.chainId, event.txId, event.status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogout(event: EventLogout) {
        // Ignore logout signals that don't belong to the logged-in user.
        if (!event.belongsTo(AppUtil.getLoginUser())) return
        // Drop any pending WalletConnect handoff.
        PendingWalletConnect.clear()
        // The pending WalletConnect request is cleared even when a dialog is already open; only
        // the second dialog is suppressed.
        if (isLogout) return
        isLogout = true
        AppUtil.showConfirm(
            getString(R.string.tip),
            getString(R.string.login_out),
            "",
            getString(R.string.login_verify),
            false
        ) {
            // Re-authenticate only if the signal still belongs to the current user.
            if (event.belongsTo(AppUtil.getLoginUser())) {
                // isLogout is reset only when re-authentication calls back, so logout events in
                // the meantime are ignored.
                sessionLogin.reauthenticate { isLogout = false }
            } else {
                isLogout = false
            }
        }
    }

}

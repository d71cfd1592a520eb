/*
 * Hosts a four-page trade screen: a ViewPager2 with a matching TabLayout, where the first two
 * pages also show a network switch. A parent can pick page 0 or 1 through a fragment result. The
 * more and history buttons copy the current page's cid and ca into TabTradeViewModel before it
 * navigates. The history icon spins while the fragment is resumed and the view model's dotVisiable
 * value is 0. Lifecycle callbacks start and stop that spin and keep the EventBus subscription to
 * EventStatus in place.
 */
package xyz.evvario.wallet.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.TabFragmentTradeBinding
import xyz.evvario.wallet.trading.perps.PerpetualTradeFragment
import xyz.evvario.wallet.trading.stocks.XStockBuyFragment
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.viewmodel.TabTradeViewModel

@AndroidEntryPoint
class TabTradeFragment : Hilt_TabTradeFragment() {

    private lateinit var binding: TabFragmentTradeBinding
    private lateinit var tabs: Array<String>
    private val viewModel: TabTradeViewModel by viewModels()
    var rotation: ObjectAnimator? = null

    var fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Only positions 0 and 1 show the network switch, so moving to page 2 or 3 hides it with GONE.
     */
    private val pageTools = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.networkSwitchContainer.visibility = if (position < 2) View.VISIBLE else View.GONE
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentTradeBinding {
        binding = TabFragmentTradeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun onPageCreated() {
        initViewPager()
        
        // 监听父级发来的 Tab 切换请求
        parentFragmentManager.setFragmentResultListener(REQUEST_TRADE_TAB, viewLifecycleOwner) { _, bundle ->
            val showSwap = bundle.getBoolean(SHOW_SWAP)
            // The Boolean read defaults to false, so a missing key selects page 0; true selects
            // page 1. Passing false jumps straight to the page without a scroll animation.
            binding.vp.setCurrentItem(if (showSwap) 1 else 0, false)
        }
        
        binding.more.click {
            when (binding.vp.currentItem) {
                0 -> {
                    // FragmentStateAdapter tags each child with "f" plus its item id, which here
                    // is the position. If no fragment of the expected type is found, return@click
                    // skips both the copy and toMarket. On pages 2 and 3 no branch matches, so
                    // toMarket runs with whatever cid and ca the view model already holds.
                    val fragment = childFragmentManager.findFragmentByTag("f0") as? SwapMemeFragment ?: return@click
                    viewModel.cid = fragment.currCid()
                    viewModel.ca = fragment.currCa()
                }
                1 -> {
                    val fragment = childFragmentManager.findFragmentByTag("f1") as? SwapBaseFragment ?: return@click
                    viewModel.cid = fragment.currCid()
                    viewModel.ca = fragment.currCa()
                }
            }
            viewModel.toMarket()
        }
        binding.history.click {
            when (binding.vp.currentItem) {
                0 -> {
                    val fragment = childFragmentManager.findFragmentByTag("f0") as? SwapMemeFragment ?: return@click
                    viewModel.cid = fragment.currCid()
                    viewModel.ca = fragment.currCa()
                }
                1 -> {
                    val fragment = childFragmentManager.findFragmentByTag("f1") as? SwapBaseFragment ?: return@click
                    viewModel.cid = fragment.currCid()
                    viewModel.ca = fragment.currCa()
                }
            }
            viewModel.toTxs()
        }

        viewModel.dotVisiable.observe(viewLifecycleOwner) {
            // Passing isResumed means a change that arrives while paused stops the spin but never
            // starts it.
            updateHistoryMotion(isResumed)
        }
    }

    private fun initViewPager() {
        // AEX: 四个 Tab - Meme、Swap、Equities（股票）、Perps（永续期货）
        tabs = arrayOf(
            getString(R.string.trade),
            getString(R.string.swap),
            getString(R.string.aex_trade_equities),  // Tab 3: 股票
            getString(R.string.aex_trade_perps)       // Tab 4: 永续期货
        )
        // Clearing first keeps the list at four entries when the view is rebuilt, rather than
        // adding a second set.
        fragmentList.clear()
        // AEX: 总共四个页面 - Meme、Swap、Equities、Perps
        fragmentList.addAll(
            arrayOf(
                SwapMemeFragment(), 
                SwapBaseFragment(), 
                XStockBuyFragment(),
                PerpetualTradeFragment.newInstance()
            )
        )
        val tabLayout = binding.tabLayout
        val vp = binding.vp
        vp.registerOnPageChangeCallback(pageTools)
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        // Tab titles come from the same index as fragmentList, so both arrays must stay in the
        // same order.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, vp) { tab, position ->
            tab.text = tabs[position]
        }
        tabLayoutMediator.attach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStatus(event: EventStatus) {
        viewModel.updateSynStatus()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        updateHistoryMotion(true)
    }

    private fun updateHistoryMotion(visiable: Boolean) {
        // Any value other than 0 stops the spin and resets the icon to 0 degrees. That includes
        // null before the LiveData is first set, and for example 3.
        if (!visiable || (viewModel.dotVisiable.value != 0)) {
            rotation?.cancel()
            rotation = null
            binding.history.rotation = 0f
            return
        }
        // Prevents a second animator when onResume and the observer both ask for the spin.
        if (rotation?.isRunning == true) {
            return
        }
        // The icon turns one full 360-degree circle per 1000 ms and restarts with no end, until it
        // is cancelled.
        rotation = ObjectAnimator.ofFloat(binding.history, "rotation", 0f, 360f).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    override fun onPause() {
        // Stopping the spin before the super call means no animation keeps running while the
        // fragment is not in the foreground.
        updateHistoryMotion(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // The callback writes to binding, so it is detached before the view goes away.
        binding.vp.unregisterOnPageChangeCallback(pageTools)
        updateHistoryMotion(false)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each onStop, and EventBus rejects registering the same
        // subscriber twice. The check skips the repeat. Because unregistering only happens in
        // onDestroy, events are still delivered while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    override fun loadData() {}

    companion object {
        /**
         * Both strings must match the key and extra name the parent uses when it sets the result.
         */
        const val REQUEST_TRADE_TAB = "aex.trade.selectTab"
        const val SHOW_SWAP = "showSwap"
    }
}

/*
 * Shows a token's market detail page: a header with price, market cap, liquidity, volume, holder
 * count and four status icons, a candlestick chart, and three tabs below it. The token and its
 * pair list travel in the fragment arguments. The view model is given the token's chain and
 * contract before the page is built. Header values first come from the argument token and are then
 * replaced on each marketPrice update. Chart points, older-history pages and load status flow from
 * the view model into a StockChartManager, and ticking runs only between onResume and onPause.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.github.wangyiqian.stockchart.listener.OnLoadMoreListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.FragmentKline1Binding
import xyz.evvario.wallet.network.common.model.LqdData
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.Period
import xyz.evvario.wallet.util.StockChartManager
import xyz.evvario.wallet.viewmodel.KLine1ViewModel

@AndroidEntryPoint
class KLine1Fragment : Hilt_KLine1Fragment() {

    companion object {
        /**
         * Arguments must be attached before data is assigned, because the data setter writes into
         * requireArguments(), which throws on a fragment with no arguments. The pair list is
         * copied into an ArrayList so it can be stored with putSerializable.
         */
        fun newInstance(
            data: TokenData, piar: List<LqdData>
        ): KLine1Fragment {
            val args = Bundle()
            val fragment = KLine1Fragment()
            fragment.arguments = args
            fragment.data = data
            args.putSerializable("pairs", ArrayList(piar))
            return fragment
        }
    }

    /**
     * Tab titles in display order. They are filled in onPageCreated and read by both the adapter's
     * item count and the tab mediator, so they must be set before initViewPager runs.
     */
    lateinit var tabs: Array<String>

    private lateinit var binding: FragmentKline1Binding
    private val viewModel: KLine1ViewModel by viewModels()
    /**
     * Holds factories rather than fragments, indexed by tab position, so the adapter can build a
     * new instance whenever a page is recreated.
     */
    var fragmentList: MutableList<() -> Fragment> = mutableListOf()
    /**
     * Backed by the "token" argument, so each access reads the token back from the Bundle instead
     * of from a field.
     */
    var data: TokenData
        get() = requireArguments().getSerializable("token") as TokenData
        set(value) {
            requireArguments().putSerializable("token", value)
        }
    @Suppress("UNCHECKED_CAST")
    val piar: List<LqdData>
        get() = requireArguments().getSerializable("pairs") as ArrayList<LqdData>

    /**
     * The token's chain and contract reach the view model here, ahead of onPageCreated, so they
     * are set before any observer or tick starts.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentKline1Binding {
        val binding = FragmentKline1Binding.inflate(inflater, container, false)
        this.binding = binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.chainId = data.chain
        viewModel.ca = data.token
        return this.binding
    }

    override fun onPageCreated() {
        tabs = arrayOf(
            getString(R.string.tab_latest_transaction),
            getString(R.string.tab_token_holder_address),
            getString(R.string.tab_liquidity)
        )
        initViewPager()
        // When the view is rebuilt, the manager from the previous view is released before a new
        // one is bound to the new chart view.
        if (::stockChartManager.isInitialized) stockChartManager.release()
        stockChartManager = StockChartManager()
        binding.chartView.let { stockChartManager.initChart(it, requireContext()) }
        // Scrolling past the left edge asks for older candles, which arrive through morePointList
        // and are added with setMoreData. The right edge loads nothing.
        stockChartManager.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLeftLoadMore() { viewModel.loadMoreKLineData() }
            override fun onRightLoadMore() { }
        })
        updateView()

        viewModel.index.observe(viewLifecycleOwner, Observer {
            stockChartManager.changeIndex(it)
        })

        viewModel.klinePointList.observe(viewLifecycleOwner, Observer {
            // The period is applied before the points so the chart lays them out for the right
            // interval. With no period yet, it falls back to one minute.
            stockChartManager.changePeriod(viewModel.period.value ?: Period.MIN_1)
            stockChartManager.setkData(it)
        })
        viewModel.morePointList.observe(viewLifecycleOwner, Observer {
            stockChartManager.setMoreData(it)
        })
        viewModel.chartLoading.observe(viewLifecycleOwner) { updateChartStatus() }
        viewModel.chartFailed.observe(viewLifecycleOwner) { updateChartStatus() }
        viewModel.chartEmpty.observe(viewLifecycleOwner) { updateChartStatus() }
        // Tapping the status text restarts the tick, which acts as the retry for a failed or empty
        // chart.
        binding.chartStatus.setOnClickListener { viewModel.startTick() }

        // Each update replaces the header values that updateView took from the argument token.
        // Trade volume and holder count are not refreshed here.
        viewModel.marketPrice.observe(viewLifecycleOwner) {
            binding.tvPrice.text = MarketPresentation.metric(
                it.current_price_usd,
                MathUtils::formatPriceZero
            )
            binding.tvMarketCap.text = MarketPresentation.metric(
                it.market_cap,
                MathUtils::formatNum
            )
            binding.tvLqd.text = MarketPresentation.metric(it.tvl, MathUtils::formatNum)
            showChange(it.price_change_24h)
        }

    }

    private fun updateChartStatus() {
        // Loading wins over failure, and failure over empty, so with loading and failed both true
        // the loading text shows. A result of 0 means no status, which hides the view.
        val message = when {
            viewModel.chartLoading.value == true -> R.string.chart_loading
            viewModel.chartFailed.value == true -> R.string.refresh_failed_retry
            viewModel.chartEmpty.value == true -> R.string.chart_empty
            else -> 0
        }
        binding.chartStatus.isVisible = message != 0
        if (message != 0) binding.chartStatus.setText(message)
    }

    private fun showChange(raw: String?) {
        // The percent sign is stripped before parsing, so "-3.5%" is read as -3.5. A null result
        // greys both texts and shows the review string in place of a number.
        val change = MarketPresentation.change(raw?.replace("%", ""))
        val color = requireContext().getColor(
            when {
                change == null -> R.color.t4
                // Only a positive change is green. Zero falls to red and gets no "+" sign below.
                change.signum() > 0 -> R.color.green
                else -> R.color.red
            }
        )
        binding.tvRise.setTextColor(color)
        binding.tvPrice.setTextColor(color)
        binding.tvRise.text = change?.let {
            val sign = if (it.signum() > 0) "+" else ""
            sign + MathUtils.formatPrice(it.toPlainString(), false) + "%"
        } ?: getString(R.string.market_data_review)
    }

    private fun updateView() {
        binding.tvLqd.text = MarketPresentation.metric(data.tvl, MathUtils::formatNum)
        binding.tvHolderCnt.text = MathUtils.formatNum(data.holders.toString(), false)
        binding.tvPrice.text = MarketPresentation.metric(
            data.current_price_usd,
            MathUtils::formatPriceZero
        )
        binding.tvMarketCap.text = MarketPresentation.metric(data.market_cap, MathUtils::formatNum)
        binding.tvTradeVol.text = MarketPresentation.metric(
            data.token_tx_volume_usd_24h,
            MathUtils::formatNum
        )
        showChange(data.token_price_change_24h)
        // Each status icon maps false to safe, true to unsafe and null to unknown. The third icon
        // reads is_lp_not_locked, so true, meaning liquidity is not locked, shows the unsafe icon.
        val token_is_mintable = data.has_mint_method
        binding.iv1.setImageResource(
            when {
                token_is_mintable == false -> R.drawable.ic_status_safe
                token_is_mintable == true -> R.drawable.ic_status_unsafe
                else -> R.drawable.ic_status_unknown
            }
        )
        binding.iv2.setImageResource(
            when {
                data.is_in_blacklist == false -> R.drawable.ic_status_safe
                data.is_in_blacklist == true -> R.drawable.ic_status_unsafe
                else -> R.drawable.ic_status_unknown
            }
        )

        val lq_locked = data.is_lp_not_locked
        binding.iv3.setImageResource(
            when {
                lq_locked == false -> R.drawable.ic_status_safe
                lq_locked == true -> R.drawable.ic_status_unsafe
                else -> R.drawable.ic_status_unknown
            }
        )

        val is_honeypot = data.is_honeypot
        binding.iv4.setImageResource(
            when {
                is_honeypot == false -> R.drawable.ic_status_safe
                is_honeypot == true -> R.drawable.ic_status_unsafe
                else -> R.drawable.ic_status_unknown
            }
        )
    }

    private fun initViewPager() {

        // When the token has no main pair, the first pair from the list is used, or an empty
        // string when the list is empty.
        if (data.main_pair == null || data.main_pair == "") {
            data.main_pair = piar.firstOrNull()?.pair ?: ""
        }
        fragmentList.clear()
        // The order must match tabs. Position 0 (latest transactions) builds Tab2, position 1
        // (holders) builds Tab3, and position 2 (liquidity) builds Tab1 with the pair list.
        fragmentList.addAll(
            listOf(
                { KLine1Tab2Fragment.newInstance(data) },
                { KLine1Tab3Fragment.newInstance(data) },
                { KLine1Tab1Fragment.newInstance(data, piar) }
            )
        )
        val mTabLayout = binding.tabLayout
        val mViewPage = binding.tabVp
        // With a limit of 3 and only three pages, every tab is created and kept alongside the
        // current one.
        mViewPage.offscreenPageLimit = 3
        mViewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            // Makes a fresh fragment each time (a removed one has lost its view model). fragmentList
            // must hold exactly as many entries as tabs, since getItemCount reads tabs.size.
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]()
            }
        }

        // Labels each tab from tabs by position. attach() is what links tab selection to paging.
        TabLayoutMediator(mTabLayout, mViewPage) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabs[position]
        }.attach()

    }

    private lateinit var stockChartManager: StockChartManager
    override fun onDestroy() {
        job?.cancel()
        stockChartManager.release()
        super.onDestroy()
    }

    private var job: Job? = null

    override fun loadData() {
    }

    /**
     * Ticking runs only while the fragment is resumed, and onPause stops it, so a page that is not
     * in front does not keep ticking.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startTick()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTick()
    }
}

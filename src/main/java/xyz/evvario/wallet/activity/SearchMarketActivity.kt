/*
 * Shows a searchable list of market tokens with price, 24h change and favourite state, driven by
 * the LiveData of SearchMarketViewModel. Each edit in the search box calls viewModel.search, and
 * the rows that come back through datas go into the adapter. The loading and failed values control
 * the shimmer placeholder, the pull-to-refresh spinner and a retry status view. The "type" extra
 * decides what a row tap does: post an event and close, or open the chart route. In "search" mode
 * a second list shows catalog matches, and the market list is hidden whenever that list has
 * entries.
 */
package xyz.evvario.wallet.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.databinding.ActivitySearchMarketBinding
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMemeCa
import xyz.evvario.wallet.util.EventSwapCa
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.TokenIconSources
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SearchMarketViewModel
import xyz.evvario.wallet.widgets.AexRollingAmountView

@AndroidEntryPoint
class SearchMarketActivity : Hilt_SearchMarketActivity<ActivitySearchMarketBinding>() {


    val viewModel: SearchMarketViewModel by viewModels()
    /**
     * Falls back to "search" when the extra is absent. Only "selectTrade" and "selectSwap" change
     * the tap behaviour, and only "search" enables the catalog list.
     */
    private val type by lazy {
        intent.getStringExtra("type") ?: "search"
    }

    override fun getViewBinding() = binding

    override fun initBinding() {
        binding = ActivitySearchMarketBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
    }

    override fun getNavTitle(): String {
        return ""
    }

    /**
     * Assigned in initBinding, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchMarketBinding

    /**
     * Assigned in initUI after the TextWatcher is registered. afterTextChanged reads adapter.data,
     * so no text change may fire between those two steps.
     */
    lateinit var adapter: CEasyAdapter<MarketDataModel>
    override fun initUI() {
        super.initUI()

        // Search mode enables catalog results and sets the hint. The dapp search button appears
        // only when the "from" extra equals "apps".
        if (type == "search") {
            viewModel.allowCatalogResults = true
            bindCatalogResults()
            binding.search.setHint(R.string.search_hot_token)
            val from = intent.getStringExtra("from")
            if (from == "apps") {
                binding.appSearch.visibility = View.VISIBLE
                click(binding.appSearch) {
                    AppUtil.hideKeyboard()
                    RouteUtil.navgation("/app/search/dapp")
                }
            }
        }

        // Hides the keyboard and drops focus before switching network, so the search field does
        // not keep the soft keyboard open over the next screen.
        click(binding.networkSwitchContainer) {
            AppUtil.hideKeyboard()
            binding.search.clearFocus()
            viewModel.toNetwork()
        }


        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, including clearing to empty, so each keystroke sends a query.
            // The shimmer is shown only when no rows exist yet, which keeps old results visible
            // while a new query runs.
            override fun afterTextChanged(s: Editable?) {

                val key = binding.search.text.toString()
                if (key.isNotEmpty()) {
                    binding.clear.visibility = View.VISIBLE
                } else {
                    binding.clear.visibility = View.GONE
                }
                if (adapter.data.isEmpty()) {
                    binding.list.showShimmerAdapter()
                }
                viewModel.search(key)
            }
        })

        click(binding.clear) {
            clearSearch()
        }


        adapter = object : CEasyAdapter<MarketDataModel>(
            this,
            mutableListOf(),
            R.layout.item_market_search,
        ) {

            override fun bind(
                holder: ViewHolder,
                t: MarketDataModel,
                position: Int
            ) {
                ImageUtil.loadAssetIcon(
                    holder.getView(R.id.assetLogo),
                    t.logo_url,
                    t.symbol
                )
                ImageUtil.loadChainIcon(holder.getView(R.id.chainLogo), t.chainIcon)
                holder.setText(R.id.name, t.symbol.uppercase())
                val amountView = holder.getView<AexRollingAmountView>(R.id.price)
                val changeView = holder.getView<AexRollingAmountView>(R.id.rise)
                // One identity string keys both rolling views. The change view gets a ":24h"
                // suffix, so for identity X it uses "X:24h" and the two animations stay apart.
                val identity = MarketPresentation.identity(t.chainId, t.token)
                amountView.setAmountIdentity(identity)
                changeView.setAmountIdentity("${identity}:24h")
                amountView.setText(MarketPresentation.metric(t.current_price_usd, MathUtils::formatPriceZero))
                // A null change shows the review text in colour t4. A positive change gets a "+"
                // prefix and green. Because signum 0 falls into the else branch, a zero change is
                // shown red with no sign.
                val change = MarketPresentation.change(t.price_change_24h)
                changeView.setText(
                    if (change == null) {
                        getString(R.string.market_data_review)
                    } else {
                        "${if (change.signum() > 0) "+" else ""}${
                            MathUtils.formatPrice(
                                change.toPlainString(),
                                false,
                            )
                        }%"
                    },
                )
                changeView.setTextColor(
                    getColor(
                        when {
                            change == null -> R.color.t4
                            change.signum() > 0 -> R.color.green
                            else -> R.color.red
                        },
                    ),
                )



                // Only the exact string "1" shows the filled icon. Any other value, including
                // null, shows the outline icon.
                if (t.collect == "1") {
                    holder.setImageResource(R.id.colloct,R.drawable.ic_colloct_1)
                }else{
                    holder.setImageResource(R.id.colloct,R.drawable.ic_colloct)
                }


                // Two lines: chain name and shortened address, then liquidity formatted from tvl.
                holder.setText(
                    R.id.subtitle, "${
                        MarketPresentation.chainName(t.chainId)
                    } · ${ MarketPresentation.shortAddress(t.token) }\n${getString(R.string.liquidity)}: ${MathUtils.formatNum(t.tvl)}"
                )
                // Tapping the subtitle opens a dialog with the full token address. The cancel
                // label is empty, and the callback does nothing.
                holder.getView<View>(R.id.subtitle).setOnClickListener {
                    AppUtil.showConfirm(
                        getString(R.string.token_identity),
                        "${MarketPresentation.chainName(t.chainId)}\n${t.token}\n\n${getString(R.string.token_identity_notice)}",
                        cancel = "",
                        ok = getString(R.string.okay),
                    ){}
                }
                click(holder.getView<View>(R.id.colloct)) {
                    // The callback finds the row again by chain and token identity instead of
                    // using the bound position. The list may have been replaced since binding, and
                    // if the token is gone (index -1) no row is refreshed.
                    viewModel.collect(t,position){
                        val index = adapter.data.indexOfFirst {
                            MarketPresentation.identity(
                                it.chainId,
                                it.token,
                            ) == MarketPresentation.identity(t.chainId, t.token)
                        }
                        if (index >= 0) adapter.notifyItemChanged(index)
                    }
                }
            }
        }




        // Turns the spinner off at once. The loading observer switches it back on through
        // isRefreshing = it while the refresh runs.
        binding.refresh.setOnRefreshListener {
            binding.refresh.isRefreshing = false
            viewModel.refreshMarkets()
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val data = adapter.data[position]
                // Records the row's logo URL under its chain and token before any event is posted
                // or route is opened.
                TokenIconSources.remember(data.chainId, data.token, data.logo_url)
                when(type){
                    "selectTrade" -> {
                        // Closes the screen, then posts the chosen chain and token on the default
                        // EventBus.
                        finish()
                        EventBus.getDefault().post(EventMemeCa(data.chainId, data.token))
                    }
                    "selectSwap" -> {
                        finish()
                        EventBus.getDefault().post(EventSwapCa(data.chainId, data.token))
                    }
                    else -> {
                        // The token address goes into the ca query parameter as is, without
                        // encoding.
                        RouteUtil.navgation("/app/kline?chainId=${data.chainId}&ca=${data.token}")
                    }
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })

        // Shows the placeholder before the first refresh so an empty list is not seen first.
        binding.list.showShimmerAdapter()

        // The title reflects the search text at the moment data arrives. The shimmer is hidden
        // only when loading is not true, and a null loading value counts as not loading.
        viewModel.datas.observe(this) {
            adapter.updateData(it)
            if (binding.search.text.toString().isNotEmpty()) {
                binding.titleTextView.text = getString(R.string.search_result)
            } else {
                binding.titleTextView.text = getString(R.string.hot_search)
            }
            val libraryLoading = viewModel.loading.value == true
            if (!libraryLoading) {
                binding.list.hideShimmerAdapter()
            }
        }

        viewModel.netIcon.observe(this) {
            ImageUtil.loadSearchNetworkIcon(binding.neticon, binding.networkMotion, it, viewModel.chainId)
        }
        // While loading, the empty view is suppressed and the shimmer shows only if there are no
        // rows. When loading ends, the shimmer is always hidden and the empty view is allowed.
        viewModel.loading.observe(this) {
            binding.refresh.isRefreshing = it
            adapter.setShowEmpty(it.not())
            if (it) {
                if (adapter.data.isEmpty()) binding.list.showShimmerAdapter() else binding.list.hideShimmerAdapter()
            } else {
                binding.list.hideShimmerAdapter()
            }
        }
        // A failed load shows the status view, and tapping it retries through refreshMarkets.
        viewModel.failed.observe(this) {
            binding.searchStatus.isVisible = it
        }
        binding.searchStatus.setOnClickListener { viewModel.refreshMarkets() }
        // Starts the first market load once all observers are attached, so its results reach them.
        viewModel.refreshMarkets()
    }

    /**
     * Catalog rows reuse the market row layout but hide the chain logo, favourite icon and the
     * price container (the parent of the price view). A tap opens an identity dialog with the
     * unquoted notice instead of navigating.
     */
    private fun bindCatalogResults() {
        val catalogAdapter = object : EasyAdapter<ChainAssetsEntity>(
            mutableListOf(),
            R.layout.item_market_search,
        ) {
            override fun bind(holder: ViewHolder, item: ChainAssetsEntity, position: Int) {
                ImageUtil.loadAssetIcon(holder.getView(R.id.assetLogo), item.logoURI, item.symbol)
                holder.getView<View>(R.id.chainLogo).isVisible = false
                holder.getView<View>(R.id.colloct).isVisible = false
                holder.getView<View>(R.id.price).parent.let { (it as View).isVisible = false }
                holder.setText(R.id.name, item.symbol)
                holder.setText(
                    R.id.subtitle,
                    "${getString(R.string.market_catalog_source)}\n${MarketPresentation.chainName(item.chainId)} · ${MarketPresentation.shortAddress(item.address)}",
                )
                holder.itemView.setOnClickListener {
                    AppUtil.showConfirm(
                        getString(R.string.token_identity),
                        "${item.name} (${item.symbol})\n${MarketPresentation.chainName(item.chainId)}\n${item.address}\n\n${getString(R.string.market_catalog_unquoted)}",
                        cancel = "",
                        ok = getString(R.string.okay),
                    ){}
                }
            }
        }
        binding.catalogList.layoutManager = LinearLayoutManager(this)
        binding.catalogList.adapter = catalogAdapter
        // SwipeRefreshLayout starts a pull only when this returns false. It checks whichever list
        // is visible, so canScrollVertically(-1) being true (not at the top) blocks the refresh
        // gesture.
        binding.refresh.setOnChildScrollUpCallback { _, _ ->
            if (binding.catalogList.isVisible) {
                binding.catalogList.canScrollVertically(-1)
            } else {
                binding.list.canScrollVertically(-1)
            }
        }
        // The two lists swap: a non-empty catalog result hides the market results, and an empty
        // one shows them again.
        viewModel.catalogResults.observe(this) {
            catalogAdapter.setData(it.toMutableList())
            catalogAdapter.notifyDataSetChanged()
            binding.catalogList.isVisible = it.isNotEmpty()
            binding.marketResults.isVisible = it.isEmpty()
        }
    }

    /**
     * Setting empty text fires the TextWatcher, which hides the clear button and runs a search
     * with an empty key.
     */
    private fun clearSearch() {
        binding.search.setText("")
        binding.clear.visibility = View.GONE
        AppUtil.hideKeyboard()
        binding.search.clearFocus()
    }
}

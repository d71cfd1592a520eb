/*
 * Shows a refreshable list of market tokens for one tab type, chain, time window and sort order,
 * with all loading and quote status coming from MarketViewModel. The filter fields are restored in
 * onCreate, can be replaced through update, and are copied into the view model each time refresh
 * runs, just before refreshMarkets. The view model's LiveData drive the diffed list, the
 * pull-to-refresh spinner, the empty view and two status labels. A refresh requested while the
 * fragment is not resumed is recorded in resum and carried out as a forced refresh in onResume.
 * refresh does nothing until onPageCreated has created the adapter.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.databinding.FragmentMarketBinding
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.hideShimmerIfNeeded
import xyz.evvario.wallet.util.showShimmerIfNeeded
import xyz.evvario.wallet.viewmodel.LoginViewModel
import xyz.evvario.wallet.viewmodel.MarketViewModel
import xyz.evvario.wallet.widgets.AexRollingAmountView

@AndroidEntryPoint
class MarketFragment : Hilt_MarketFragment() {

    private val viewModel: MarketViewModel by viewModels()
    private val sessionLogin: LoginViewModel by viewModels()
    private lateinit var adapter: CEasyAdapter<MarketDataModel>
    private lateinit var binding: FragmentMarketBinding
    /**
     * Set when a refresh is wanted but the fragment is not resumed, or when onPause cut a load
     * short; onResume passes it to refresh as the force flag and then clears it.
     */
    var resum = false
    var type = ""
    var chainId = ""
    var time = ""
    var sort = SortType.MARKET_CAP_DOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            type = it.getString("type", "hot")
            chainId = it.getString("chainId", "-1")
            time = it.getString("time", "1440")
            // An unknown sort name makes valueOf throw, and the catch falls back to market cap
            // descending.
            sort = try {
                SortType.valueOf(it.getString("sort", "MARKET_CAP_DOWN"))
            } catch (_: Throwable) {
                SortType.MARKET_CAP_DOWN
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type); outState.putString("chainId", chainId)
        outState.putString("time", time); outState.putString("sort", sort.name)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMarketBinding {
        binding = FragmentMarketBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    /**
     * Refreshes at once only when asked to and resumed; otherwise resum makes the next onResume
     * force a refresh with the new filters.
     */
    fun update(cid: String, tm: String, st: SortType, needRefresh: Boolean) {
        chainId = cid; time = tm; sort = st
        if (needRefresh && isResumed) refresh(true) else resum = true
    }

    /**
     * Left empty because loading starts from onResume and refresh.
     */
    override fun loadData() {}

    override fun onPageCreated() {
        adapter = object : CEasyAdapter<MarketDataModel>(
            requireContext(),
            arrayListOf(),
            R.layout.item_market,
        ) {
            override fun bind(holder: ViewHolder, t: MarketDataModel, position: Int) {
                (holder.getView(R.id.price) as AexRollingAmountView).setAmountIdentity("${t.chainId}:${t.token}")
                (holder.getView(R.id.rise) as AexRollingAmountView).setAmountIdentity("${t.chainId}:${t.token}:$time")
                ImageUtil.loadAssetIcon(holder.getView(R.id.assetLogo) as ImageView, t.logo_url, t.symbol)
                ImageUtil.loadChainIcon(holder.getView(R.id.chainLogo) as ImageView, t.chainIcon)
                holder.setText(R.id.name, t.symbol.uppercase())
                (holder.getView(R.id.quoteVenue) as TextView).apply {
                    // Only the value "coinbase" gets a venue label; any other source gives empty
                    // text, and the view is then hidden.
                    text = if (t.quoteSource == "coinbase") "Coinbase" else ""
                    visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                }
                holder.setText(R.id.price, MarketPresentation.metric(t.current_price_usd, MathUtils::formatPriceZero))
                // A null change uses the neutral color t4 and shows a dash; a positive change is
                // green, and zero or negative is red.
                val change = MarketPresentation.change(t.getPriceChange(time))
                (holder.getView(R.id.rise) as TextView).setTextColor(
                    requireContext().getColor(
                        when {
                            change == null -> R.color.t4
                            change.signum() > 0 -> R.color.green
                            else -> R.color.red
                        },
                    ),
                )
                // Only positive values get an added plus, so 2.5 shows as "+2.5%" after
                // formatPrice; negatives keep the minus from toPlainString.
                holder.setText(R.id.rise, change?.let { (if (it.signum() > 0) "+" else "") + MathUtils.formatPrice(it.toPlainString(), false) + "%" } ?: "—")
                // Volume always uses the "1440" window, whatever time is selected, followed by
                // market cap.
                holder.setText(R.id.subtitle, MarketPresentation.metric(t.getVol("1440"), MathUtils::formatNum) + " · " + MarketPresentation.metric(t.market_cap, MathUtils::formatNum))
            }
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext()); binding.list.adapter = adapter
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Swipe-to-refresh can start only when the list cannot scroll further up, that is, at its
        // top.
        binding.refresh.setOnChildScrollUpCallback { _, _ -> binding.list.canScrollVertically(-1) }
        binding.refresh.setOnRefreshListener { refresh(true) }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Inside run, chainId and token resolve to the tapped item's fields, not to the
                // fragment's chainId.
                adapter.data[position].run { RouteUtil.navgation("/app/kline?chainId=$chainId&ca=$token") }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
        viewModel.markets.observe(viewLifecycleOwner) {
            // An equal list skips diffing. Rows match by chainId plus token, and any content
            // difference is reported with the payload "quote".
            if (adapter.data != it) {
                val old = adapter.data.toList()
                adapter.updateData(it, DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = it.size
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].chainId == it[newItemPosition].chainId && old[oldItemPosition].token == it[newItemPosition].token
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == it[newItemPosition]
                    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = "quote"
                }))
            }
            // The empty view is allowed only once loading is not true, so an empty list during a
            // load is not shown as empty.
            adapter.setShowEmpty(viewModel.loading.value != true)
            binding.list.hideShimmerIfNeeded()
        }
        adapter.setCustomEmptyView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER
            addView(TextView(context).apply {
                // type is read once, when the page is built: the "collect" tab offers adding to
                // the watchlist, and other tabs offer a retry.
                text = getString(if (type == "collect") R.string.watchlist_empty else R.string.no_data)
                setTextColor(context.getColor(R.color.t4)); setPadding(20, 20, 20, 20)
            })
            addView((LayoutInflater.from(context).inflate(R.layout.aex_market_empty_action, this, false) as Button).apply {
                text = getString(if (type == "collect") R.string.watchlist_add else R.string.retry)
                setOnClickListener {
                    when {
                        // A pending verification takes priority: the user is reauthenticated first
                        // and the list refreshes afterwards.
                        viewModel.requiresVerification.value == true -> sessionLogin.reauthenticate { refresh(true) }
                        type == "collect" -> RouteUtil.navgation("/app/search/market?type=search")
                        else -> refresh(true)
                    }
                }
            })
        })
        // When loading ends, the spinner stops, the empty view is allowed and the shimmer is
        // removed.
        viewModel.loading.observe(viewLifecycleOwner) { binding.refresh.isRefreshing = it; adapter.setShowEmpty(!it); if (!it) binding.list.hideShimmerIfNeeded() }
        // All five status observers rebuild both labels, so a change to any one of these values
        // refreshes the whole status.
        viewModel.failed.observe(viewLifecycleOwner) { updateQuoteStatus() }
        viewModel.requiresVerification.observe(viewLifecycleOwner) { updateQuoteStatus() }
        viewModel.publicQuoteTime.observe(viewLifecycleOwner) { updateQuoteStatus() }
        viewModel.publicQuoteCount.observe(viewLifecycleOwner) { updateQuoteStatus() }
        viewModel.liveQuoteCount.observe(viewLifecycleOwner) { updateQuoteStatus() }
        binding.quoteSource.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.market_source_title)
                .setMessage(R.string.market_source_detail)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        binding.refreshMessage.setOnClickListener {
            if (viewModel.requiresVerification.value == true) sessionLogin.reauthenticate { refresh(true) }
            else refresh(true)
        }
    }

    /**
     * The refresh message shows when verification is required or the last load failed. Its text is
     * chosen in order: a stale public quote with failure, a public quote needing verification,
     * session verification, then a generic retry. For example, time > 0 with both failed and
     * verify set gives the stale message.
     */
    private fun updateQuoteStatus() {
        val time = viewModel.publicQuoteTime.value ?: 0L
        val verify = viewModel.requiresVerification.value == true
        val failed = viewModel.failed.value == true
        binding.refreshMessage.apply {
            visibility = if (verify || failed) View.VISIBLE else View.GONE
            setText(
                when {
                    time > 0 && failed -> R.string.market_public_stale
                    time > 0 && verify -> R.string.market_public_verify
                    verify -> R.string.market_session_verify
                    else -> R.string.refresh_failed_retry
                },
            )
        }
        binding.quoteSource.apply {
            visibility = if (time > 0) View.VISIBLE else View.GONE
            if (time > 0) {
                // The update time is formatted as HH:mm:ss in the device's default locale and time
                // zone.
                val updated = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(time))
                val live = viewModel.liveQuoteCount.value ?: 0
                // With live quotes, the label shows the live count and the public count minus it;
                // for example, public 10 and live 4 give 4 and 6. Otherwise it shows the update
                // time, the public count and the total number of markets.
                text = if (live > 0) {
                    getString(R.string.market_live_source, live, (viewModel.publicQuoteCount.value ?: 0) - live)
                } else {
                    getString(
                        R.string.market_public_source,
                        updated,
                        viewModel.publicQuoteCount.value ?: 0,
                        viewModel.markets.value?.size ?: 0,
                    )
                }
            }
        }
    }

    /**
     * Forces a refresh only if resum was set while away; otherwise the refresh runs unforced.
     */
    override fun onResume() { super.onResume(); refresh(resum); resum = false }

    /**
     * A load still running at pause sets resum so the next resume forces a reload; stopRefresh
     * runs before super.onPause.
     */
    override fun onPause() { if (viewModel.loading.value == true) resum = true; viewModel.stopRefresh(); binding.list.hideShimmerIfNeeded(); super.onPause() }

    /**
     * Does nothing before the view and adapter exist. The filters are copied into the view model
     * first so that refreshMarkets uses them, and the shimmer appears only on a forced refresh of
     * an empty list.
     */
    fun refresh(force: Boolean) {
        if (isAdded && view != null && ::adapter.isInitialized) {
            viewModel.apply {
                this.time = this@MarketFragment.time
                chainId = this@MarketFragment.chainId
                tabType = this@MarketFragment.type
                sort = this@MarketFragment.sort
            }
            if (force && adapter.data.isEmpty()) binding.list.showShimmerIfNeeded()
            viewModel.refreshMarkets(force)
        }
    }

    companion object {
        /**
         * Stores the filters under the same keys that onCreate reads and onSaveInstanceState
         * writes.
         */
        fun newInstance(type: String, chainId: String, time: String, sort: SortType) = MarketFragment().apply {
            arguments = Bundle().apply { putString("type", type); putString("chainId", chainId); putString("time", time); putString("sort", sort.name) }
        }
    }
}

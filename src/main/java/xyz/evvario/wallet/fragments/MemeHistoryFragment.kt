/*
 * Shows a pull-to-refresh list of trade history entries, filtered by a cid/ca pair and loaded
 * through MemeHistoryViewModel. onPageCreated builds the row adapter, hooks up refresh and the
 * loading shimmer, and observes viewModel.txs, which replaces the list contents on every emission.
 * update keeps the filter in pendingFilter and hands it to the view model once a view exists;
 * onPageCreated replays it at its end. Every onResume refreshes the list. The EventBus
 * subscription, held from onStart to onDestroy, also refreshes it for "one" or "market" trade
 * events while the fragment is resumed.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.RecyclerView
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.TabFragmentMemeHistoryBinding
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.ChainTx
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.LifecycleShimmer
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.TradeHistoryFee
import xyz.evvario.wallet.viewmodel.MemeHistoryViewModel

@AndroidEntryPoint
class MemeHistoryFragment() : Hilt_MemeHistoryFragment() {
    private lateinit var binding: TabFragmentMemeHistoryBinding
    private val viewModel: MemeHistoryViewModel by viewModels()
    /**
     * Assigned at the end of adapter setup; the click listener reads this field, not the local
     * adapter, so it must be set before the first click.
     */
    lateinit var adapter: CEasyAdapter<ChainTx>
    /**
     * Created after the list is wired and set to null in onDestroyView so it does not outlive the
     * view.
     */
    private var listShimmer: LifecycleShimmer? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentMemeHistoryBinding {
        binding = TabFragmentMemeHistoryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun onPageCreated() {
        val context = requireContext()
        val dataList = arrayListOf<ChainTx>()
        // This local shadows the adapter field until it is copied into it below.
        val adapter = object : CEasyAdapter<ChainTx>(context, dataList, R.layout.item_trade_history) {
            override fun bind(holder: ViewHolder, item: ChainTx, position: Int) {
                val chainLogo: ImageView = holder.getView(R.id.chainLogo)
                ImageUtil.loadAssetIcon(chainLogo, item.chain.icon)
                // "1" marks a buy: the icon shows the received token (ttLogo) and the label is
                // green. Any other value is treated as a sell: the paid token (ftLogo) is shown
                // and the label is red. The label text depends on source: "one", "market", or
                // anything else, which shows as swap.
                if(item.tx.isbuy == "1") {
                    val assetLogo: ImageView = holder.getView(R.id.assetLogo)
                    ImageUtil.loadAssetIcon(assetLogo, item.tx.ttLogo)
                    holder.setText(R.id.type, if (item.tx.source == "one") getString(R.string.onekey_buy_in) else if (item.tx.source == "market") getString(R.string.mkp_price_buy) else getString(R.string.swap))
                    val typeView: TextView = holder.getView(R.id.type)
                    typeView.setTextColor(requireContext().getColor(R.color.green))
                }else {
                    val assetLogo: ImageView = holder.getView(R.id.assetLogo)
                    ImageUtil.loadAssetIcon(assetLogo, item.tx.ftLogo)
                    holder.setText(R.id.type, if (item.tx.source == "one") getString(R.string.onekey_sell_out) else if (item.tx.source == "market") getString(R.string.mkp_price_sell) else getString(R.string.swap))
                    val typeView: TextView = holder.getView(R.id.type)
                    typeView.setTextColor(requireContext().getColor(R.color.red))
                }
                // Pay and receive rows always use the ft* and tt* fields respectively, whether the
                // trade is a buy or a sell.
                holder.setText(R.id.payTitle, getString(R.string.pay_amt, item.tx.ftSymbol))
                holder.setText(R.id.payValue, "${MathUtils.formatBalance(MathUtils.divPow(item.tx.ftValue, item.tx.ftDecimal))}")
                holder.setText(R.id.reciveTitle, getString(R.string.receive_amt, item.tx.ttSymbol))
                holder.setText(R.id.reciveValue, "${MathUtils.formatBalance(MathUtils.divPow(item.tx.ttValue, item.tx.ttDecimal))}")
                holder.setText(R.id.name, item.tx.pair)
                holder.setText(R.id.time, MathUtils.formatDate(item.tx.date))
                holder.setText(R.id.gasTitle, getString(R.string.gas_fee))
                // Gas is scaled by the chain's native decimals, not the token's, then multiplied
                // by tx.price. TradeHistoryFee formats it with the current rate from STManager.
                val gasBase = MathUtils.mul(MathUtils.divPow(item.tx.gas, item.chain.decimals), item.tx.price)
                holder.setText(R.id.gasValue, TradeHistoryFee.format(gasBase, STManager.getInstance().common.getCurrRate()))
                holder.setText(R.id.price, MathUtils.formatPriceZero(item.tx.swapPrice))
                val status = item.tx.status
                // An empty status means pending (t4 colour), "1" means success (green), and every
                // other value is shown as failed (red).
                if (status == "") {
                    holder.setText(R.id.status, getString(R.string.in_transaction))
                    val statusView: TextView = holder.getView(R.id.status) as TextView
                    statusView.setTextColor(requireContext().getColor(R.color.t4))
                } else if (status == "1") {
                    holder.setText(R.id.status, getString(R.string.trade_success))
                    val statusView: TextView = holder.getView(R.id.status) as TextView
                    statusView.setTextColor(requireContext().getColor(R.color.green))
                } else {
                    holder.setText(R.id.status, getString(R.string.trade_failer))
                    val statusView: TextView = holder.getView(R.id.status) as TextView
                    statusView.setTextColor(requireContext().getColor(R.color.red))
                }
            }
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes the field's data list, which updateData replaces on each
                // txs emission.
                val item: ChainTx = this@MemeHistoryFragment.adapter.data[position]
                this@MemeHistoryFragment.viewModel.detail(item.tx)
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        this.adapter = adapter
        // Every emission ends both loading indicators before replacing the rows, so an empty
        // result still clears the spinner and the shimmer.
        viewModel.txs.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            listShimmer?.setLoading(false)
            this.adapter.updateData(it)
        }
        // The refresh gesture is handed to the list whenever it can still scroll up, so pulling
        // only triggers a refresh when the list is at its top.
        binding.refresh.setOnChildScrollUpCallback { _, _ -> binding.list.canScrollVertically(-1) }
        binding.refresh.setOnRefreshListener {
            viewModel.refresh()
        }
        listShimmer = LifecycleShimmer(binding.list, viewLifecycleOwner)
        // Applies a filter that update received before the view existed.
        pendingFilter?.let { (cid, ca) -> update(cid, ca) }
    }

    /**
     * Holds the last filter passed to update. It is never cleared, so it is reapplied each time
     * the view is recreated.
     */
    private var pendingFilter: Pair<String, String>? = null

    fun update(cid: String, ca: String) {
        pendingFilter = cid to ca
        // Without a view the filter is only stored; onPageCreated applies it later.
        if (!isAdded || view == null) return
        try {
            viewModel.cid = cid
            viewModel.ca = ca
            // When not resumed, the refresh in onResume picks up the new cid and ca.
            if (isResumed) viewModel.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading is driven by onResume and update instead of this hook.
     */
    override fun loadData() {}

    override fun onStart() {
        super.onStart()
        // onStart can run many times, but unregistering only happens in onDestroy. EventBus throws
        // on a second register of the same subscriber, so the check is needed.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        viewModel.pausePage()
        // Stops the spinner so it is not left showing when the page comes back.
        binding.refresh.isRefreshing = false
        super.onPause()
    }

    override fun onDestroyView() {
        // Pauses the view model here as well, since the view can be destroyed without a fresh
        // onPause to match it.
        viewModel.pausePage();
        listShimmer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumePage()
        // Refreshes on every resume, which also applies any filter set while the fragment was
        // paused.
        viewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN) fun onEventStatus(event: EventStatus) {
        // Events arriving while not resumed are ignored; the refresh in onResume covers them
        // later.
        if(isResumed && (event.source == "one" || event.source == "market")) {
            viewModel.refresh()
        }
    }

}

/*
 * Shows a list of token holder rows for one chain id and contract address that MemeHolderViewModel
 * loads. update stores the requested pair in pendingFilter, and onPageCreated applies it again
 * once the adapter, the holders observer and the shimmer exist. Every holders emission replaces
 * the adapter's rows and ends the spinner and the shimmer. A refresh is asked for in onResume, by
 * pull-to-refresh, by update while resumed, and by EventStatus events whose source is "one" or
 * "market". Tapping a row posts EventMemeCa with that row's chainId and ca.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.TabFragmentMemeHolderBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMemeCa
import xyz.evvario.wallet.util.EventStatus
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.LifecycleShimmer
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.TokenHolder
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.MemeHolderViewModel
import java.math.BigDecimal

@AndroidEntryPoint
class MemeHolderFragment : Hilt_MemeHolderFragment() {
    private lateinit var binding: TabFragmentMemeHolderBinding
    private var listShimmer: LifecycleShimmer? = null
    private val viewModel: MemeHolderViewModel by viewModels()
    /**
     * Holds the last (cid, ca) given to update, so a call made before the view exists still takes
     * effect in onPageCreated.
     */
    private var pendingFilter: Pair<String, String>? = null

    lateinit var adapter: CEasyAdapter<TokenHolder>

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentMemeHolderBinding {
        binding = TabFragmentMemeHolderBinding.inflate(inflater, container, false).apply {
            // Setting the lifecycle owner lets the layout's LiveData bindings update with the view
            // and stop when it goes.
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding
    }

    override fun loadData() {
    }

    override fun onPageCreated() {
        val context = requireContext()
        // Starts empty and is filled only by the holders observer below.
        adapter = object : CEasyAdapter<TokenHolder>(context, mutableListOf(), R.layout.item_token_holder) {
            override fun bind(holder: ViewHolder, t: TokenHolder, position: Int) {
                ImageUtil.loadAssetIcon(holder.getView(R.id.assetLogo), t.icon)
                ImageUtil.loadAssetIcon(holder.getView(R.id.chainLogo), t.chainIcon)
                holder.setText(R.id.name, t.symbol.uppercase())
                holder.setText(R.id.balance, "${MathUtils.formatNum(t.balance, false)} ≈ ${MathUtils.formatPrice(t.balancevalue)}")
                // An empty string means no value and shows "-". A non-empty value is handed to the
                // number formatters.
                if (t.price.isEmpty()) {
                    holder.setText(R.id.price, "-")
                } else {
                    holder.setText(R.id.price, MathUtils.formatPriceZero(t.price).toString())
                }
                if (t.buy.isEmpty()) {
                    holder.setText(R.id.buy, "-")
                } else {
                    holder.setText(
                        R.id.buy,
                        "${MathUtils.formatNum(t.buy, false)} ≈ ${MathUtils.formatPrice(t.buyValue)}"
                    )
                }
                if (t.sell.isEmpty()) {
                    holder.setText(R.id.sell, "-")
                } else {
                    holder.setText(
                        R.id.sell,
                        "${MathUtils.formatNum(t.sell, false)} ≈ ${MathUtils.formatPrice(t.sellValue)}"
                    )
                }
                // The sign is chosen from the parsed value. Positive gets "+", zero has any "-"
                // removed, and negative has "-" removed and one "-" added back, so "-12.5" shows a
                // single minus. A non-empty value that is not a number makes toBigDecimal throw.
                if (t.winValue.isEmpty()) {
                    holder.setText(R.id.win, "-")
                } else if (t.winValue.toBigDecimal() > BigDecimal.ZERO) {
                    holder.setText(R.id.win, "+${MathUtils.formatPrice(t.winValue)}")
                } else if (t.winValue.toBigDecimal().signum() == 0) {
                    holder.setText(R.id.win, MathUtils.formatPrice(t.winValue).replace("-", ""))
                } else {
                    holder.setText(
                        R.id.win,
                        "-${MathUtils.formatPrice(t.winValue).replace("-", "")}"
                    )
                }
                // The colour of both win and winRate follows winRate, not winValue. A winRate of
                // exactly zero takes the last branch, so it is drawn red with no sign.
                if (t.winRate.isEmpty()) {
                    holder.setText(R.id.winRate, "-")
                    holder.getView<TextView>(R.id.win).setTextColor(requireContext().getColor(R.color.t4))
                    holder.getView<TextView>(R.id.winRate).setTextColor(requireContext().getColor(R.color.t4))
                } else if (t.winRate.toBigDecimal() > BigDecimal.ZERO) {
                    holder.setText(R.id.winRate, "+${MathUtils.formatPrice(t.winRate, false)}%")
                    holder.getView<TextView>(R.id.win).setTextColor(requireContext().getColor(R.color.green))
                    holder.getView<TextView>(R.id.winRate).setTextColor(requireContext().getColor(R.color.green))
                } else {
                    holder.setText(R.id.winRate, "${MathUtils.formatPrice(t.winRate, false)}%")
                    holder.getView<TextView>(R.id.win).setTextColor(requireContext().getColor(R.color.red))
                    holder.getView<TextView>(R.id.winRate).setTextColor(requireContext().getColor(R.color.red))
                }
                // The share listener is set again on each bind of a reused holder.
                holder.getView<View>(R.id.share).click {
                    AppUtil.showShare()
                }
            }
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Reads the adapter's current list at the tapped position.
                val data = adapter.data[position]
                EventBus.getDefault().post(EventMemeCa(data.chainId, data.ca))
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        viewModel.holders.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            // Uses a safe call because listShimmer is only set a few lines below and is cleared in
            // onDestroyView.
            listShimmer?.setLoading(false)
            adapter.updateData(it)
        }
        // A pull starts a refresh only when the list is at its top. canScrollVertically(-1) is
        // true while rows remain above.
        binding.refresh.setOnChildScrollUpCallback { _: SwipeRefreshLayout, _: View? -> binding.list.canScrollVertically(-1) }
        binding.refresh.setOnRefreshListener {
            viewModel.refresh()
        }
        listShimmer = LifecycleShimmer(binding.list, viewLifecycleOwner)
        // Applies a filter that update stored before the view was ready.
        pendingFilter?.let { (cid, ca) ->
            update(cid, ca)
        }
    }

    fun update(cid: String, ca: String) {
        pendingFilter = Pair(cid, ca)
        // Before the view exists the pair is only stored in pendingFilter.
        if (!this.isAdded || this.view == null) {
            return
        }
        try {
            viewModel.cid = cid
            viewModel.ca = ca
            // When not resumed, the refresh is left to onResume, which always refreshes.
            if (this.isResumed) viewModel.refresh()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with pausePage in onPause and onDestroyView.
        viewModel.resumePage()
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts until onDestroy, so a second onStart would otherwise register twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        viewModel.pausePage()
        // Stops a spinner that is still showing while the page is away.
        binding.refresh.isRefreshing = false
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.pausePage()
        // Drops the shimmer so it no longer points at the destroyed list.
        listShimmer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment stays registered while stopped, so onEventStatus checks isResumed itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStatus(event: EventStatus) {
        // Events from other sources, and events that arrive while not resumed, are ignored.
        if (this.isResumed && (event.source == "one" || event.source == "market"))
            viewModel.refresh()
    }
}

/*
 * Shows a wallet's token balances as a pull-to-refresh list with one row per asset, and opens a
 * token detail route when a row is tapped. The binding is inflated first and tied to the view
 * model. Then onPageCreated builds the adapter, wires the refresh and click handlers, starts a
 * load and observes the view model's presentation state. Each state update swaps in copied rows
 * through a DiffUtil pass, toggles the shimmer placeholder, and shows a status label that can be
 * tapped only after a failed load.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Locale
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.TabFragmentTokenBinding
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.AssetBalanceDiff
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MarketPresentation
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.hideShimmerIfNeeded
import xyz.evvario.wallet.util.showShimmerIfNeeded
import xyz.evvario.wallet.viewmodel.TabTokenViewModel
import xyz.evvario.wallet.widgets.AexRollingAmountView

@AndroidEntryPoint
class TabTokenFragment : Hilt_TabTokenFragment() {

    /**
     * Set by the host. A swipe only invokes this callback, and the spinner stops only when a state
     * with loading false arrives.
     */
    var onRefresh: (() -> Unit)? = null
    private lateinit var adapter: CEasyAdapter<AssetBalance>
    private lateinit var binding: TabFragmentTokenBinding
    private val viewModel by viewModels<TabTokenViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentTokenBinding {
        return TabFragmentTokenBinding.inflate(inflater, container, false).also { instance ->
            binding = instance
            // The view model and the view's lifecycle owner are attached so layout bindings follow
            // LiveData only while the view exists.
            instance.viewModel = viewModel
            instance.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onPageCreated() {
        adapter = object : CEasyAdapter<AssetBalance>(requireContext(), arrayListOf(), R.layout.item_token_asset) {
            override fun bind(holder: ViewHolder, data: AssetBalance, position: Int) {
                // Each rolling amount view gets a key built from chain, contract and symbol before
                // its text is set. For example, chain 1, contract 0xabc and symbol usdt give
                // "1:0xabc:usdt".
                listOf(R.id.balance, R.id.price, R.id.value).forEach { viewId ->
                    (holder.getView(viewId) as AexRollingAmountView).setAmountIdentity(
                        "${data.chainId}:${data.contract}:${data.symbol}",
                    )
                }
                holder.setText(R.id.name, data.symbol.uppercase(Locale.ROOT))
                holder.setText(R.id.assetNetwork, MarketPresentation.chainName(data.chainId))
                holder.setText(R.id.balance, MathUtils.formatBalance(data.balance))
                // A price that fails to parse counts as zero, so only a positive price is
                // formatted. Both "0" and "n/a" show price_unavailable.
                holder.setText(
                    R.id.price,
                    if ((data.price.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() > 0) {
                        MathUtils.formatPrice(data.price)
                    } else {
                        getString(R.string.price_unavailable)
                    },
                )
                val hasValuation = (data.price.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() > 0
                // A dash appears only when there is no positive price and the balance is nonzero.
                // A zero balance still shows the formatted value.
                holder.setText(
                    R.id.value,
                    if (!hasValuation && data.balance.signum() != 0) "—" else MathUtils.formatPrice(data.value),
                )
                // An empty rise is written as an empty string so a recycled holder drops the
                // previous row's percentage.
                if (data.rise.isEmpty()) {
                    holder.setText(R.id.rise, "")
                } else {
                    holder.setText(R.id.rise, "${data.rise}%")
                }
                ImageUtil.loadAssetIcon(
                    holder.getView<ImageView>(R.id.assetLogo),
                    data.assetLogo,
                    data.symbol,
                )
                ImageUtil.loadChainIcon(
                    holder.getView<ImageView>(R.id.chainLogo),
                    data.chainLogo,
                )
                // Only a parsable negative rise is red. For example, "-2.5" is red, while "0",
                // "3.1" and unparsable text stay green.
                val rise = data.rise.toBigDecimalOrNull()
                holder.getView<TextView>(R.id.rise).setTextColor(
                    context!!.getColor(
                        if (rise != null && rise.signum() < 0) R.color.red else R.color.green,
                    ),
                )
            }
        }
        binding.refresh.setOnRefreshListener {
            onRefresh?.invoke()
        }
        // The swipe gesture starts only when the list is at its top. canScrollVertically(-1) is
        // true while content remains above.
        binding.refresh.setOnChildScrollUpCallback { _, _ ->
            binding.list.canScrollVertically(-1)
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                try {
                    // Rows with chainId "-1" route by groupValue instead of contract. Any
                    // exception, such as a stale position, is printed and the tap is ignored.
                    adapter.data[position].let {
                        if (it.chainId == "-1") {
                            RouteUtil.navgation("/app/wallet/token?chainId=${it.chainId}&contract=${it.groupValue}")
                        } else {
                            RouteUtil.navgation("/app/wallet/token?chainId=${it.chainId}&contract=${it.contract}")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Returning false leaves long presses unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        // The placeholder shows until the first state arrives.
        binding.list.showShimmerIfNeeded()
        binding.tokensState.setOnClickListener {
            viewModel.refreshAssetList()
        }
        viewModel.refreshAssetList()
        viewModel.presentation.observe(viewLifecycleOwner) { state ->
            if (!state.loading) {
                binding.refresh.isRefreshing = false
            }
            // Each row is copied before it is compared and handed to the adapter.
            val rows = state.rows.map { it.copy() }
            // The diff also runs when the new list is empty, so an empty result still reaches the
            // adapter.
            if (adapter.data != rows || rows.isEmpty()) {
                val diffResult = DiffUtil.calculateDiff(AssetBalanceDiff(adapter.data, rows))
                adapter.updateData(rows, diffResult)
            }
            adapter.setShowEmpty(false)
            if (state.loading && rows.isEmpty()) {
                binding.list.showShimmerIfNeeded()
            } else {
                binding.list.hideShimmerIfNeeded()
            }
            // The label shows only when loading has finished with no rows. It can be clicked only
            // after a failure, so tapping it retries the load.
            binding.tokensState.visibility = if (rows.isNotEmpty() || state.loading) View.GONE else View.VISIBLE
            binding.tokensState.setText(
                if (state.failed) R.string.load_failed_retry else R.string.no_data,
            )
            binding.tokensState.isClickable = state.failed
        }
    }

    override fun loadData() {
        // The refresh is skipped while the fragment is not attached.
        if (isAdded) {
            viewModel.refreshAssetList()
        }
    }

}

/*
 * Shows a list of recent trades for one token inside a swipe-to-refresh layout. The token travels
 * in the fragment arguments, and inflateBinding copies its chain, address and main pair into the
 * view model. onPageCreated builds the adapter and observes the view model's trade list. A shimmer
 * placeholder covers the list until the next trade update arrives. The view model's tick is
 * started in onResume and stopped in onPause.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.FragmentKline1Tab2Binding
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.network.common.model.TradeData
import xyz.evvario.wallet.util.DateUtils
import xyz.evvario.wallet.util.MarketTradeSide
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel

@AndroidEntryPoint
class KLine1Tab2Fragment : Hilt_KLine1Tab2Fragment() {
    private val viewModel: KLine1Tab2ViewModel by viewModels()
    private lateinit var binding : FragmentKline1Tab2Binding
    private lateinit var adapter: CEasyAdapter<TradeData>
    /**
     * Stored in the arguments bundle rather than a field; reading it throws if the fragment has no
     * arguments, and the cast fails if the entry is not a TokenData.
     */
    var tokenData: TokenData
        get() = requireArguments().getSerializable("token") as TokenData
        set(value) {
            requireArguments().putSerializable("token", value)
        }

    companion object {
        fun newInstance(data: TokenData): KLine1Tab2Fragment {
            return KLine1Tab2Fragment().apply {
                // Must be assigned before tokenData, because the setter writes through
                // requireArguments(), which throws while arguments is null.
                arguments = Bundle()
                this.tokenData = data
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentKline1Tab2Binding {
        binding = FragmentKline1Tab2Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on every view inflation, so the view model always holds the token identity of this
        // fragment's arguments.
        viewModel.chainId = tokenData.chain
        viewModel.ca = tokenData.token
        viewModel.mainPair = tokenData.main_pair
        return binding
    }

    override fun onPageCreated() {
        initView()
        viewModel.trades.observe(viewLifecycleOwner) { list ->
            binding.refresh.isRefreshing = false
            binding.list.hideShimmerAdapter()
            adapter.updateData(list)
        }
    }

    private fun initView() {
        adapter = object : CEasyAdapter<TradeData>(requireContext(), mutableListOf(), R.layout.item_new_trades) {
            override fun bind(holder: ViewHolder, l: TradeData, position: Int) {
                // The defaults describe a buy: the amount received in to_token with a "+" prefix,
                // priced at the to-token USD price, drawn in green.
                var flag = "B"
                var abg = R.color.green
                var amt = l.to_token_amount
                var price = l.to_token_price_usd
                amt = "+${MathUtils.formatNum(amt, false)}"
                // Reset on every bind because holders are recycled; otherwise a row reused from a
                // sell would keep the red background.
                holder.getView<TextView>(R.id.tvFlag).setBackgroundResource(R.drawable.bg_green_light_round_2)

                // Buy by default; switch to the sell side when the trade resolves as SELL
                val side = MarketTradeSide.resolve(
                    tokenData.chain,
                    tokenData.token,
                    l.from_token_address,
                    l.to_token_address,
                )
                // A sell switches to the from-token amount and price, with a "-" prefix and red
                // colours; every other resolved side keeps the buy values.
                when (side) {
                    MarketTradeSide.Side.SELL -> {
                        abg = R.color.rise_down
                        price = l.from_token_price_usd
                        amt = "-${MathUtils.formatNum(l.from_token_amount, false)}"
                        flag = "S"
                        holder.getView<TextView>(R.id.tvFlag).setBackgroundResource(R.drawable.bg_red_light_round_2)
                    }
                    else -> {
                        flag = "B"
                    }
                }

                holder.setText(
                    R.id.tvTime,
                    DateUtils.formatTime(l.tx_time, "yyyy-MM-dd HH:mm:ss"),
                )
                holder.setText(R.id.tvFlag, flag)
                holder.setText(R.id.tvAmt, amt)
                holder.setText(R.id.tvPrice, MathUtils.formatPriceZero(price))
                holder.setText(R.id.tvUsd, MathUtils.formatNum(l.amount_usd, true))

                // The flag and amount text share one colour, so the sell branch only needs to
                // change abg.
                holder.getView<TextView>(R.id.tvFlag).setTextColor(ContextCompat.getColor(requireContext(), abg))
                holder.getView<TextView>(R.id.tvAmt).setTextColor(ContextCompat.getColor(requireContext(), abg))
                // Passes the chain and transaction hash of this row's trade, not the fragment's
                // token.
                holder.getView<ImageView>(R.id.ivLink).setOnClickListener {
                    viewModel.toTxn(l.chain, l.tx_hash)
                }
            }
        }

        // The shimmer shown here stays until the trades observer receives the refreshed list.
        binding.refresh.setOnRefreshListener {
            binding.list.showShimmerAdapter()
            viewModel.refresh()
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.list.showShimmerAdapter()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startTick()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTick()
    }

    override fun loadData() {

    }
}

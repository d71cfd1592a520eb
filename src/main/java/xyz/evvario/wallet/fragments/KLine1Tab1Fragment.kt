/*
 * Shows a token's liquidity pairs as a refreshable list backed by a view model. newInstance stores
 * the token and the pair list in the arguments bundle, and the tokenData and piar properties read
 * them back from it. inflateBinding passes the token's chain and address to the view model.
 * initView seeds the view model's LiveData with the stored pairs, and each later emission replaces
 * the adapter's rows. The view model's tick runs only between onResume and onPause.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.easyadapter.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.FragmentKline1Tab1Binding
import xyz.evvario.wallet.network.common.model.LqdData
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel

@AndroidEntryPoint
class KLine1Tab1Fragment : Hilt_KLine1Tab1Fragment() {
    private lateinit var binding: FragmentKline1Tab1Binding
    private val viewModel: KLine1Tab1ViewModel by viewModels()
    private lateinit var adapter: CEasyAdapter<LqdData>

    companion object {
        fun newInstance(data: TokenData, piar: List<LqdData>): KLine1Tab1Fragment {
            val fragment =KLine1Tab1Fragment()
            // The bundle must exist before the tokenData setter runs, because the setter calls
            // requireArguments, which throws if no arguments are set.
            fragment.arguments = Bundle()
            fragment.tokenData = data
            fragment.requireArguments().putSerializable("pairs", ArrayList(piar))
            return fragment
        }
    }

    var tokenData: TokenData
        get() = requireArguments().getSerializable("token") as TokenData
        set(value) {
            requireArguments().putSerializable("token", value)
        }

    // Liquidity pairs passed in through the arguments bundle
    val piar: List<LqdData>
        get() = requireArguments().getSerializable("pairs") as ArrayList<LqdData>


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentKline1Tab1Binding {
        binding = FragmentKline1Tab1Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // These must be set before refresh or startTick can use the view model, so they are
        // assigned here while the view is inflated.
        viewModel.chainId = tokenData.chain
        viewModel.ca = tokenData.token
        return binding
    }

    override fun loadData() {
    }

    override fun onPageCreated() {
        initView()
    }

    private fun initView() {
        adapter = object : CEasyAdapter<LqdData>(requireContext(), arrayListOf(), R.layout.item_lqd) {
            override fun bind(holder: ViewHolder, l: LqdData, position: Int) {
                holder.setText(R.id.tvDex, MathUtils.capitalizeFirstLetter(l.amm))
                // The pair name and the reserves below both list token1 first, so the two columns
                // line up.
                holder.setText(R.id.tvName, "${l.token1_symbol}/${l.token0_symbol}")
                holder.setText(R.id.tvVol, "${MathUtils.formatNum(l.reserve1, false)}/${MathUtils.formatNum(l.reserve0, false)}")
                // Liquidity in USD is reserve0 × token0 price + reserve1 × token1 price, for
                // example 2 × 3 + 4 × 5 = 26.
                holder.setText(R.id.tvLqt, MathUtils.formatNum(MathUtils.mul(l.reserve0, l.token0_price_usd).add( MathUtils.mul(l.reserve1, l.token1_price_usd)).toPlainString(), true))
            }
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.list.showShimmerAdapter()
        binding.refresh.setOnRefreshListener {
            binding.list.showShimmerAdapter()
            viewModel.refresh()
        }
        // Each emission stops the refresh spinner and the shimmer. The value must be non-null,
        // because the !! throws on null.
        viewModel.lqdData.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            binding.list.hideShimmerAdapter()
            adapter.updateData(it!!)
        }
        binding.list.showShimmerAdapter()
        // Seeding with the stored pairs shows the passed-in data before any refresh.
        viewModel.lqdData.value = piar

    }


    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        viewModel.startTick()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTick()
    }
}

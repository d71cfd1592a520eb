/*
 * Shows a token's holder rows in a list driven by the view model's state LiveData, with a status
 * banner, a loading shimmer and pull-to-refresh. The token travels in the fragment arguments, and
 * inflateBinding passes its chain and token to the view model. onPageCreated builds the adapter
 * and the state observer. Each state replaces the rows if they changed, picks a banner message and
 * sets the list's top padding so rows start below the banner. Ticking runs from onResume until
 * onPause or onDestroyView.
 */
package xyz.evvario.wallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.adapter.CEasyAdapter
import xyz.evvario.wallet.databinding.FragmentKline1Tab3Binding
import xyz.evvario.wallet.network.common.model.TokenData
import xyz.evvario.wallet.util.KLineHolderRow
import xyz.evvario.wallet.util.LifecycleShimmer
import xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel

@AndroidEntryPoint
class KLine1Tab3Fragment : Hilt_KLine1Tab3Fragment() {

    private val viewModel: KLine1Tab3ViewModel by viewModels()
    /**
     * Kept in the arguments Bundle, not a field, so it survives recreation. requireArguments
     * throws when arguments is null, which is why newInstance sets a Bundle first.
     */
    var tokenData: TokenData
        get() = requireArguments().getSerializable("token") as TokenData
        set(value) = requireArguments().putSerializable("token", value)

    lateinit var binding: FragmentKline1Tab3Binding
    private lateinit var adapter: CEasyAdapter<KLineHolderRow>
    private var shimmer: LifecycleShimmer? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentKline1Tab3Binding {
        binding = FragmentKline1Tab3Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.chainId = tokenData.chain
        viewModel.ca = tokenData.token
        return binding
    }

    override fun loadData() = Unit

    override fun onPageCreated() {
        initView()
        shimmer = LifecycleShimmer(binding.list, viewLifecycleOwner, false)

        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (adapter.getData() != state.rows) {
                adapter.updateData(state.rows)
            }
            adapter.setShowEmpty(false)
            binding.refresh.isRefreshing = false
            // The shimmer only covers an empty list; while rows are showing, the banner reports
            // loading instead.
            shimmer?.setLoading(state.loading && state.rows.isEmpty())

            // The order sets priority, so a failure wins over loading. For example, failed with 5
            // rows gives refresh_failed_retry, failed with none gives load_failed_retry, loaded
            // with none gives no_data, and loaded with rows gives 0, which hides the banner.
            val statusRes = when {
                state.failed -> if (state.rows.isEmpty()) R.string.load_failed_retry else R.string.refresh_failed_retry
                state.loading -> R.string.loading_data
                state.loaded && state.rows.isEmpty() -> R.string.no_data
                else -> 0
            }
            binding.holderStatus.visibility = if (statusRes == 0) View.GONE else View.VISIBLE
            if (statusRes != 0) binding.holderStatus.setText(statusRes)
            // Tapping the banner refreshes through the listener below, but only while it reports a
            // failure.
            binding.holderStatus.isClickable = state.failed
            // Push the list below the status banner once its height is known
            if (statusRes != 0 && state.rows.isNotEmpty()) {
                // A measured view with no pending layout already has a valid height; otherwise the
                // padding waits for the next layout pass.
                if (binding.holderStatus.isLaidOut && !binding.holderStatus.isLayoutRequested) {
                    if (viewModel.state.value == state) {
                        binding.list.setPadding(
                            binding.list.paddingLeft,
                            binding.holderStatus.height,
                            binding.list.paddingRight,
                            binding.list.paddingBottom
                        )
                    }
                } else {
                    binding.holderStatus.doOnLayout {
                        // This callback may run after a newer state has arrived; it is skipped
                        // then, so stale padding is never applied.
                        if (viewModel.state.value == state) {
                            binding.list.setPadding(
                                binding.list.paddingLeft,
                                it.height,
                                binding.list.paddingRight,
                                binding.list.paddingBottom
                            )
                        }
                    }
                }
            } else {
                // With no banner, or a banner over an empty list, rows stay flush with the top.
                binding.list.setPadding(
                    binding.list.paddingLeft,
                    0,
                    binding.list.paddingRight,
                    binding.list.paddingBottom
                )
            }
        }

        binding.holderStatus.setOnClickListener { viewModel.refresh() }
    }

    private fun initView() {
        adapter = KLine1Tab3Adapter(this, requireContext(), ArrayList(), R.layout.item_holder)
        binding.refresh.setOnRefreshListener { viewModel.refresh() }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Swipe refresh fires only when the list cannot scroll further up, that is, when it is at
        // its top.
        binding.refresh.setOnChildScrollUpCallback { _, _ -> binding.list.canScrollVertically(-1) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.startTick()
    }

    override fun onPause() {
        viewModel.stopTick()
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.stopTick()
        // Cleared together with the view, so no shimmer outlives the list it wraps.
        shimmer = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(data: TokenData) = KLine1Tab3Fragment().apply {
            arguments = Bundle()
            tokenData = data
        }
    }
}

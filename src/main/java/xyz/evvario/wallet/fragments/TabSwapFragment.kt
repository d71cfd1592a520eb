/*
 * Hosts the swap tab by inflating its data-binding layout and attaching TabSwapViewModel with the
 * view's lifecycle. The fragment adds no listeners or observers of its own.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.TabFragmentSwapBinding
import xyz.evvario.wallet.viewmodel.TabSwapViewModel

@AndroidEntryPoint
class TabSwapFragment : Hilt_TabSwapFragment() {
    private lateinit var binding: TabFragmentSwapBinding
    private val viewModel by viewModels<TabSwapViewModel>()
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): TabFragmentSwapBinding {
        return TabFragmentSwapBinding.inflate(inflater, container, false).apply {
            // The binding is stored for later use by this fragment.
            binding = this
            viewModel = this@TabSwapFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Left empty, so page setup adds nothing beyond the layout's bindings.
     */
    override fun onPageCreated() {

    }

    override fun loadData() {

    }

}

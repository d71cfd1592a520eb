/*
 * Shows a tab data-bound to TabAgentViewModel, loading its network icon into the layout and
 * refreshing the view model on each resume.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.TabFragmentAgentBinding
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.viewmodel.TabAgentViewModel

@AndroidEntryPoint
class TabAgentFragment() : Hilt_TabAgentFragment() {
    private lateinit var binding: TabFragmentAgentBinding

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentAgentBinding {
        // The field keeps the binding so the netIcon observer can reach binding.neticon.
        binding = TabFragmentAgentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding
    }

    override fun loadData() {
        // nothing to load
    }

    /**
     * The viewModels delegate is lazy, so inflateBinding can use it though it is declared below.
     */
    private val viewModel: TabAgentViewModel by viewModels()

    override fun onPageCreated() {
        viewModel.netIcon.observe(viewLifecycleOwner) {
            ImageUtil.loadChainIcon(binding.neticon, it!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads view model data whenever the tab returns to the foreground.
        viewModel.refresh()
    }
}

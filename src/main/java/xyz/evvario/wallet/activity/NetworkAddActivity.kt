/*
 * Inflates the binding, attaches the view model to it, and treats a non-empty chainId extra as
 * edit mode. initUI then loads that chain before the base setup runs, and wires each text field to
 * write its text into the view model's chain as the user types.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityNetworkAddBinding
import xyz.evvario.wallet.viewmodel.NetworkAddViewModel

/**
 * /app/network/add[?chainId]: adds a custom network, or edits the one whose chainId is given. The
 * fields write into the view model's chain; the right button (bound) submits it.
 */
@AndroidEntryPoint
class NetworkAddActivity : Hilt_NetworkAddActivity() {
    private lateinit var binding: ActivityNetworkAddBinding
    private val viewModel: NetworkAddViewModel by viewModels()

    override fun getViewBinding(): ActivityNetworkAddBinding = binding

    override fun initBinding() {
        binding = ActivityNetworkAddBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Raising the edit flag at binding time lets getNavTitle pick the edit title on any read
        // after this point, before initUI loads the chain.
        if (!intent.getStringExtra("chainId").isNullOrEmpty()) viewModel.isEdit.value = true
    }

    override fun getNavTitle() =
        getString(if (viewModel.isEdit.value == true) R.string.edit_network else R.string.add_network)

    override fun initUI() {
        val chainId = intent.getStringExtra("chainId")
        if (!chainId.isNullOrEmpty()) {
            viewModel.isEdit.value = true
            viewModel.loadData(chainId)
        }
        super.initUI()
        // Each listener changes a property of the object held in chain rather than setting a new
        // value, so nothing is re-emitted; while chain is null the typed text is dropped.
        binding.etChainId.doAfterTextChanged { t -> viewModel.chain.value?.chainId = t.toString() }
        binding.etChainName.doAfterTextChanged { t -> viewModel.chain.value?.name = t.toString() }
        binding.etChainSymbol.doAfterTextChanged { t -> viewModel.chain.value?.symbol = t.toString() }
        binding.etChainRpc.doAfterTextChanged { t -> viewModel.chain.value?.rpc = t.toString() }
        binding.etChainExplore.doAfterTextChanged { t -> viewModel.chain.value?.explore = t.toString() }
    }
}

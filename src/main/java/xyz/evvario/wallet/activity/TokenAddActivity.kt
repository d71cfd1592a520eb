package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityTokenAddBinding
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.TokenAddViewModel

/**
 * /app/token/add?chainId: adds a custom token by its contract address on the chosen chain. The
 * binding shows the looked-up asset and calls submit from the right button.
 */
@AndroidEntryPoint
class TokenAddActivity : Hilt_TokenAddActivity() {
    private lateinit var binding: ActivityTokenAddBinding
    private val viewModel: TokenAddViewModel by viewModels()

    override fun getViewBinding(): ActivityTokenAddBinding = binding

    override fun initBinding() {
        binding = ActivityTokenAddBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Without a chainId the first chain is taken.
        intent.getStringExtra("chainId")?.let { viewModel.chainId = it }
    }

    override fun getNavTitle() = getString(R.string.add_token)

    override fun initUI() {
        super.initUI()
        binding.chainBox.click { viewModel.changeChain() }
        binding.clear.click { binding.etAddress.setText("") }
        // Each edit looks the address up; the view model skips repeats of the same address.
        binding.etAddress.doAfterTextChanged { viewModel.checkAddress(it?.toString() ?: "") }
        viewModel.refreshChain()
    }
}

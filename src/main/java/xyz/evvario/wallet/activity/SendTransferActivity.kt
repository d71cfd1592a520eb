/*
 * Shows a transfer confirmation screen driven by SendTransferViewModel. initBinding copies the
 * chainId, contract, address and amount fields into the view model. initUI then observes the view
 * model's logo, reciverName and status LiveData to switch views, wires taps on the left, right and
 * process views, and finally calls refresh.
 */
package xyz.evvario.wallet.activity

import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivitySendTransferBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SendTransferViewModel

@AndroidEntryPoint
class SendTransferActivity : Hilt_SendTransferActivity<ActivitySendTransferBinding>() {

    private val viewModel: SendTransferViewModel by viewModels()

    private lateinit var binding: ActivitySendTransferBinding

    /**
     * Like contract, address and amount, this is filled from the intent extra of the same name.
     * All four must be set before initBinding reads them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var chainId: String

    lateinit var contract: String

    lateinit var address: String

    lateinit var amount: String

    /**
     * Returns the lateinit binding, so this throws if called before initBinding has inflated it.
     */
    override fun getViewBinding() = binding

    override fun initBinding() {
        binding = ActivitySendTransferBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        viewModel.chainId = chainId
        viewModel.address = address
        viewModel.contract = contract
        viewModel.amount = amount
    }

    override fun initUI() {
        super.initUI()
        viewModel.logo.observe(this) { logo ->
            ImageUtil.loadAssetIcon(binding.assetLogo, logo)
        }

        viewModel.reciverName.observe(this) {
            // An empty receiver name hides rName, and any other value shows it.
            if (it.isEmpty()) {
                binding.rName.visibility = View.GONE
            } else {
                binding.rName.visibility = View.VISIBLE
            }
        }

        viewModel.status.observe(this) {
            // Only these three strings change views; any other status leaves visibilities as they
            // were.
            when (it) {
                "success" -> {
                    binding.process.visibility = View.GONE
                    binding.right.visibility = View.VISIBLE
                    binding.feeArr.visibility = View.VISIBLE
                    binding.feeProcess.visibility = View.GONE
                }
                "process" -> {
                    binding.process.visibility = View.VISIBLE
                    binding.right.visibility = View.GONE
                    binding.feeArr.visibility = View.GONE
                    binding.feeProcess.visibility = View.VISIBLE
                    binding.ps.visibility = View.VISIBLE
                    binding.retry.visibility = View.GONE
                    binding.process.setCardBackgroundColor(getColor(R.color.bg2))
                }
                "error" -> {
                    binding.process.visibility = View.VISIBLE
                    binding.right.visibility = View.GONE
                    binding.feeArr.visibility = View.VISIBLE
                    binding.feeProcess.visibility = View.GONE
                    binding.ps.visibility = View.GONE
                    binding.retry.visibility = View.VISIBLE
                    binding.process.setCardBackgroundColor(getColor(R.color.red))
                }
            }
        }

        click(binding.process) {
            if (viewModel.status.value == "error") {
                viewModel.retry()
            }
        }

        click(binding.left) {
            AppUtil.finishActivitysExcludeRoot()
        }

        click(binding.right) {
            viewModel.send()
        }

        viewModel.refresh()
    }
}

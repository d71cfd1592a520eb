/*
 * Shows a transfer confirmation screen for a contract asset. The four route strings are copied
 * into SendTransferViewModel when the binding is built. initUI then connects the view model's
 * LiveData to the views and starts loading. A status string picks one of three layouts, and taps
 * call send or retry depending on that status.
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
class SendContractActivity : Hilt_SendContractActivity() {
    /**
     * Assigned only in initBinding, so getViewBinding and initUI need initBinding to have run
     * first, or the lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySendTransferBinding
    private val viewModel: SendTransferViewModel by viewModels()



    /**
     * These four strings are set from intent extras by the ARouter injector, and each must be
     * assigned before initBinding reads it, or the lateinit access throws.
     */
    lateinit var chainId:String
    lateinit var contract:String

    lateinit var address:String

    lateinit var amount:String


    override fun getViewBinding(): ActivitySendTransferBinding {
        return binding
    }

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
        viewModel.logo.observe(this) {
            ImageUtil.loadAssetIcon(binding.assetLogo, it)
        }
        viewModel.reciverName.observe(this) {
            // An empty receiver name hides the name row, and any other value shows it.
            if (it.isEmpty()) {
                binding.rName.visibility = View.GONE
            } else {
                binding.rName.visibility = View.VISIBLE
            }
        }
        viewModel.status.observe(this) {
            // Only these three strings change the layout, and any other status value leaves every
            // view as it was.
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
            // The card is tappable in every state, but only the error state turns a tap into a
            // retry.
            if(viewModel.status.value == "error"){
                viewModel.retry()
            }
        }
        click(binding.left) {
            AppUtil.finishActivitysExcludeRoot()
        }
        click(binding.right) {
            viewModel.send()
        }
        // Loading starts only after all observers and click handlers are in place.
        viewModel.refresh()
    }
}

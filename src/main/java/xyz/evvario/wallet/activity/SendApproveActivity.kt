/*
 * Shows a token-approval confirmation screen driven by SendApproveViewModel. Route arguments
 * injected through ARouter's @Autowired are copied into the view model in initBinding. initUI then
 * observes the view model's logo, receiver name and status, and feeds the edited amount text back
 * into approveAmt. Its buttons retry, send or cancel. Both cancelling and the back press post the
 * same APPROVAL EventSend carrying source.
 */
package xyz.evvario.wallet.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.user.entity.TxType
import xyz.evvario.wallet.databinding.ActivitySendApproveBinding
import xyz.evvario.wallet.util.EventSend
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.SendApproveViewModel

@AndroidEntryPoint
class SendApproveActivity : Hilt_SendApproveActivity() {

    @Autowired
    lateinit var chainId: String

    @Autowired
    lateinit var contract: String

    @Autowired
    lateinit var address: String

    @Autowired
    lateinit var amount: String

    @Autowired
    lateinit var source: String

    private lateinit var binding: ActivitySendApproveBinding

    private val viewModel by viewModels<SendApproveViewModel>()

    /**
     * Returns the binding created in initBinding; because it is lateinit, reading it before
     * initBinding runs throws.
     */
    override fun getViewBinding(): ActivitySendApproveBinding {
        return binding
    }

    override fun initBinding() {
        binding = ActivitySendApproveBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The @Autowired fields are lateinit, so they must already be injected here or these reads
        // throw.
        viewModel.chainId = chainId
        viewModel.address = address
        viewModel.contract = contract
        viewModel.amount = amount
        viewModel.source = source
    }

    override fun initUI() {
        super.initUI()
        viewModel.logo.observe(this) {
            ImageUtil.loadAssetIcon(binding.assetLogo, it)
        }

        viewModel.reciverName.observe(this) {
            // An empty receiver name hides the rName row entirely rather than showing a blank
            // label.
            if (it.isEmpty()) {
                binding.rName.visibility = View.GONE
            } else {
                binding.rName.visibility = View.VISIBLE
            }
        }

        viewModel.status.observe(this) {
            // Only these three status strings change the layout; any other value leaves the views
            // as they were.
            when (it) {
                "success" -> {
                    binding.process.visibility = View.GONE
                    binding.right.visibility = View.VISIBLE
                    binding.feeArr.visibility = View.VISIBLE
                    binding.feeProcess.visibility = View.GONE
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
                "process" -> {
                    binding.process.visibility = View.VISIBLE
                    binding.right.visibility = View.GONE
                    binding.feeArr.visibility = View.GONE
                    binding.feeProcess.visibility = View.VISIBLE
                    binding.ps.visibility = View.VISIBLE
                    binding.retry.visibility = View.GONE
                    binding.process.setCardBackgroundColor(getColor(R.color.bg2))
                }
            }
        }

        binding.amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit copies the whole field text, so approveAmt always mirrors the current
                // input.
                viewModel.approveAmt.value = binding.amount.text.toString()
            }
        })

        click(binding.process) {
            // Taps on the card in the "success" or "process" states do nothing.
            if (viewModel.status.value == "error") {
                viewModel.retry()
            }
        }

        click(binding.left) {
            finish()
            // The empty strings and "0" amount report the approval as not sent to whatever listens
            // for this source.
            EventBus.getDefault().post(EventSend(source, TxType.APPROVAL, "", "", "0"))
        }

        click(binding.right) {
            viewModel.send()
        }
        // Called after every observer above is registered.
        viewModel.refresh()
    }

    /**
     * Back mirrors the left button, so a listener gets the same cancel event either way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(EventSend(source, TxType.APPROVAL, "", "", "0"))
    }

}

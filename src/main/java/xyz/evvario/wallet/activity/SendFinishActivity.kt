/*
 * Shows the send-finish screen: the routed chainId, contract and address strings are copied into
 * the view model when the binding is inflated, and initUI then asks the view model to refresh.
 * getViewBinding only works after initBinding has assigned the lateinit binding.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.ActivitySendFinishBinding
import xyz.evvario.wallet.viewmodel.SendFinishViewModel

@AndroidEntryPoint
class SendFinishActivity : Hilt_SendFinishActivity<ActivitySendFinishBinding>() {
    private val viewModel: SendFinishViewModel by viewModels()

    @Autowired(name = "chainId")
    lateinit var chainId: String
    @Autowired(name = "contract")
    lateinit var contract: String
    @Autowired(name = "address")
    lateinit var address: String

    private lateinit var binding: ActivitySendFinishBinding

    override fun getViewBinding(): ActivitySendFinishBinding = binding

    override fun initBinding() {
        binding = ActivitySendFinishBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Reading chainId, address or contract before the injector has set them throws
        // UninitializedPropertyAccessException.
        viewModel.chainId = chainId
        viewModel.address = address
        viewModel.contract = contract
    }

    override fun initUI() {
        super.initUI()
        viewModel.refresh()
    }
}

/*
 * Screen titled from the device_verification string, with its layout bound to a
 * DeviceVerificationViewModel. initBinding attaches the view model, and initUI then asks it to
 * load its data.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityDeviceVerificationBinding
import xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel

/** /app/device/verification: biometric and password switches; the rows are bound to click(flag). */
@AndroidEntryPoint
class DeviceVerificationActivity : Hilt_DeviceVerificationActivity() {
    private lateinit var binding: ActivityDeviceVerificationBinding
    private val viewModel: DeviceVerificationViewModel by viewModels()

    override fun getViewBinding(): ActivityDeviceVerificationBinding = binding

    override fun initBinding() {
        binding = ActivityDeviceVerificationBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun getNavTitle() = getString(R.string.device_verification)

    /**
     * super.initUI runs before loadData, so whatever the base class sets up in initUI is ready
     * when loading starts.
     */
    override fun initUI() {
        super.initUI()
        viewModel.loadData()
    }
}

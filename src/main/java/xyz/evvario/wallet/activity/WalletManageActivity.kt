/*
 * Manages one wallet, chosen by the wid extra. refresh starts the load, and the LiveData from
 * getWallet then fills the avatar, the formatted balance and the hidden switch. Avatar changes go
 * through PicUtils. The callback registered in initUI receives the picked URIs, and
 * onActivityResult passes pick and crop results on to PicUtils.handleResult. onDestroy clears that
 * callback when the screen goes away.
 */
package xyz.evvario.wallet.activity

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityWalletManageBinding
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.PicUtils
import xyz.evvario.wallet.viewmodel.WalletManageViewModel

/**
 * /app/wallet/manage?wid: one wallet's name, avatar, balance and hidden switch. Address, avatar and
 * name rows are bound to the view model.
 */
@AndroidEntryPoint
class WalletManageActivity : Hilt_WalletManageActivity() {
    private lateinit var binding: ActivityWalletManageBinding
    private val viewModel: WalletManageViewModel by viewModels()

    override fun getViewBinding(): ActivityWalletManageBinding = binding

    override fun initBinding() {
        binding = ActivityWalletManageBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // A missing extra leaves wid as an empty string rather than null.
        viewModel.wid = intent.getStringExtra("wid") ?: ""
    }

    override fun getNavTitle() = getString(R.string.wallet_settings)

    override fun initUI() {
        super.initUI()
        viewModel.getWallet().observe(this) { balance ->
            // The avatar and balance as the wallet picker shows them.
            ImageUtil.loadWalletIcon(binding.logo, balance.wallet.photo, "wallet:" + balance.wallet.wid)
            binding.bls.text = MathUtils.formatPrice(balance.balance)
            // The listener is removed before isChecked is set, so a refresh with hiden 1 doesn't
            // call hidden(true) back into the view model. It is attached again after the switch is
            // set.
            binding.switchBt.setOnCheckedChangeListener(null)
            binding.switchBt.isChecked = balance.wallet.hiden == 1
            binding.switchBt.setOnCheckedChangeListener { _, checked -> viewModel.hidden(checked) }
        }
        // Only the first URI is uploaded. An empty list uploads nothing.
        PicUtils.registerCallback { uris -> uris.firstOrNull()?.let { viewModel.uploadAvatar(it) } }
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and any other request code are ignored, so PicUtils only sees
        // successful pick or crop returns.
        if (resultCode == RESULT_OK && (requestCode == PicUtils.REQUEST_CODE || requestCode == PicUtils.CROP_CODE)) {
            PicUtils.handleResult(requestCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PicUtils.clearCallback()
    }
}

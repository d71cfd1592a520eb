/*
 * Settings screen that puts SettingViewModel into the layout and shows its LiveData: the profile
 * goes to the avatar, nickname and UID views, and two booleans go to badges on the backup and
 * security rows. The lateinit binding exists only after initBinding, so getViewBinding must not be
 * called before it.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.ActivitySettingBinding
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.viewmodel.SettingViewModel

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>() {

    private val viewModel: SettingViewModel by viewModels()

    private lateinit var binding: ActivitySettingBinding

    override fun getViewBinding(): ActivitySettingBinding = binding

    override fun initBinding() {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        viewModel.userInfo.observe(this) {
            ImageUtil.loadAvatar(binding.ivAvatar, it.photo, "user:${it.uid}")
            // An empty nickname falls back to the literal "AEX".
            binding.tvNickname.text = it.nickname.ifEmpty { "AEX" }
            binding.tvUid.text = "UID: ${it.code}"
        }
        viewModel.mpc.observe(this) {
            binding.backup.setBadgeVisible(it)
        }
        viewModel.account.observe(this) {
            binding.secrity.setBadgeVisible(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload until the base class marks the UI initialized, so observers exist
        // before any load.
        if (!uiInitialized) return
        viewModel.loadUserInfo()
    }

}

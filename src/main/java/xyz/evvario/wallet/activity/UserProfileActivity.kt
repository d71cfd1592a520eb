/*
 * Shows the signed-in user's profile and lets them change their avatar. User data flows from
 * UserProfileViewModel's userInfo and avatarResult LiveData into the bound views. Picking a
 * picture goes through PicUtils: a callback is registered in initUI, activity and permission
 * results are forwarded to it, and it is cleared in onDestroy. The first chosen image is handed to
 * uploadAvatar.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityUserProfileBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.util.MathUtils
import xyz.evvario.wallet.util.PicUtils
import xyz.evvario.wallet.viewmodel.UserProfileViewModel

@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity() {

    private lateinit var binding: ActivityUserProfileBinding
    private val viewModel: UserProfileViewModel by viewModels()

    override fun getViewBinding(): ActivityUserProfileBinding = binding

    /**
     * Must run before getViewBinding is called, because binding is lateinit and reading it earlier
     * throws.
     */
    override fun initBinding() {
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        binding.cmUid.setOnClickListener {
            AppUtil.showConfirm(
                getString(R.string.account_explanation_title),
                getString(R.string.account_explanation), "", getString(R.string.okay)
            ) {

            }

        }

        // If several images come back, only the first is uploaded; an empty list does nothing.
        PicUtils.registerCallback { uris ->
            uris.firstOrNull()?.let { uri ->
                viewModel.uploadAvatar(uri)
            }
        }

        viewModel.userInfo.observe(this) { user ->
            user ?: return@observe
            // Avatar is loaded with a key built from the uid, so each user gets a distinct key.
            ImageUtil.loadAvatar(binding.ivAvatar, user.photo, "user:" + user.uid)
            binding.tvNickname.text = if (user.nickname.isEmpty()) "" else user.nickname
            binding.cmUid.setRightText(user.code)
            // Public key is shortened through MathUtils.ellipsis with a limit of 18.
            binding.cmPuk.setRightText(MathUtils.ellipsis(user.pubkey, 18))
        }

        // Shows the local image returned by an upload without waiting for userInfo to reload.
        viewModel.avatarResult.observe(this) { uri ->
            uri?.let {
                ImageUtil.loadAvatar(binding.ivAvatar, it.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Cancelled results and other request codes are ignored.
            if (requestCode == 1001 || requestCode == 1002) {
                PicUtils.handleResult(requestCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded, whatever its request code.
        PicUtils.handlePermissionResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback registered in initUI so PicUtils no longer holds a reference into
        // this destroyed activity.
        PicUtils.clearCallback()
    }


    override fun getNavTitle(): String = ""
}

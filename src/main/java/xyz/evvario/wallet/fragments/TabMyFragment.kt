/*
 * Shows the user's profile tab by binding its layout to TabMyViewModel and filling the avatar,
 * nickname and UID from observed user info. It also toggles badges on the backup and security
 * entries from two further observed values. inflateBinding must run first, since onPageCreated
 * reads the stored binding. User info is reloaded on every resume, so the observers refresh
 * whenever the tab returns.
 */
package xyz.evvario.wallet.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.TabFragmentMyBinding
import xyz.evvario.wallet.util.ImageUtil
import xyz.evvario.wallet.viewmodel.TabMyViewModel

@AndroidEntryPoint
class TabMyFragment : Hilt_TabMyFragment() {
    private lateinit var binding: TabFragmentMyBinding
    private val viewModel by viewModels<TabMyViewModel>()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabFragmentMyBinding {
        // The binding is kept because onPageCreated needs it later; lifecycleOwner ties layout
        // expressions to the view's lifecycle.
        return TabFragmentMyBinding.inflate(inflater, container, false).apply {
            binding = this
            viewModel = this@TabMyFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onPageCreated() {
        binding.profileBack.setOnClickListener {
            // Jumps the host activity's pager to page 0 without animation.
            requireActivity().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        }
        viewModel.userInfo.observe(viewLifecycleOwner) {
            ImageUtil.loadAvatar(binding.ivAvatar, it.photo, "user:${it.uid}")
            // An empty nickname shows the fixed label "AEX" instead.
            binding.tvNickname.text = if (it.nickname.isNotEmpty()) it.nickname else "AEX"
            binding.tvUid.text = "UID: ${it.code}"
        }
        viewModel.mpc.observe(viewLifecycleOwner) {
            binding.backup.setBadgeVisible(it)
        }
        viewModel.account.observe(viewLifecycleOwner) {
            binding.secrity.setBadgeVisible(it)
        }
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume pushes fresh values to the observers set up in onPageCreated.
        viewModel.loadUserInfo()
    }
}

/*
 * Shows the about screen, binds the layout to AboutViewModel and mirrors the view model's badge
 * state onto the vs view. binding is assigned only in initBinding, so getViewBinding and initUI
 * work only after it has run.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityAboutBinding
import xyz.evvario.wallet.viewmodel.AboutViewModel

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<ActivityAboutBinding>() {
    private lateinit var binding: ActivityAboutBinding
    private val viewModel: AboutViewModel by viewModels()

    override fun getViewBinding(): ActivityAboutBinding = binding

    override fun initBinding() {
        // Gives the layout its viewModel variable so layout expressions can read it.
        binding = ActivityAboutBinding.inflate(layoutInflater).apply {
            this.viewModel = this@AboutActivity.viewModel
        }
    }

    override fun getNavTitle() = getString(R.string.aboutus)

    override fun initUI() {
        super.initUI()
        viewModel.badge.observe(this) {
            // The !! throws if badge emits null.
            binding.vs.setBadgeVisible(it!!)
        }
    }

}

/*
 * Shows the google_start screen, binding its layout to GoogleStartViewModel and adding no UI setup
 * of its own.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityGoogleStartBinding
import xyz.evvario.wallet.viewmodel.GoogleStartViewModel

@AndroidEntryPoint
class GoogleStartActivity: Hilt_GoogleStartActivity<ActivityGoogleStartBinding>() {
    private lateinit var binding: ActivityGoogleStartBinding

    private val viewModel: GoogleStartViewModel by viewModels()

    /**
     * binding is lateinit, so reading it before initBinding has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewBinding(): ActivityGoogleStartBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return getString(R.string.google_start)
    }

    override fun initBinding() {
        binding = ActivityGoogleStartBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }
}

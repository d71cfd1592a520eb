/*
 * Shows a screen whose state and actions live in TwoFAViewModel, bound into the inflated layout.
 * The navigation title comes from the add_phone_valid string resource.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityTwoFaBinding
import xyz.evvario.wallet.viewmodel.TwoFAViewModel

@AndroidEntryPoint
class TwoFAActivity : Hilt_TwoFAActivity() {

    private lateinit var binding: ActivityTwoFaBinding

    private val viewModel by viewModels<TwoFAViewModel>()

    override fun getViewBinding(): ActivityTwoFaBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return getString(R.string.add_phone_valid)
    }

    override fun initBinding() {
        // The view model is set on the binding here, so layout bindings can reach it once binding
        // is assigned.
        binding = ActivityTwoFaBinding.inflate(layoutInflater).apply {
            this.viewModel = this@TwoFAActivity.viewModel
        }
    }
}

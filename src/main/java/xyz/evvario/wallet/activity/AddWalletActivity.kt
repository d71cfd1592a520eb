/*
 * Hosts the add-wallet flow driven by WalletAddViewModel. initUI observes failure, then calls
 * startIfNeeded. A non-null failure is shown through showCreationIssue, and the preset PIN that
 * comes back is passed to resolveFailure, which finishes the activity on completion. Back presses
 * run the default handling and then notify the view model.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityWalletAddBinding
import xyz.evvario.wallet.viewmodel.showCreationIssue
import xyz.evvario.wallet.viewmodel.WalletAddViewModel

@AndroidEntryPoint
class AddWalletActivity : Hilt_AddWalletActivity<ActivityWalletAddBinding>() {

    /**
     * Assigned in initBinding; getViewBinding throws if it is called first.
     */
    private lateinit var binding: ActivityWalletAddBinding

    private val viewModel: WalletAddViewModel by viewModels()

    override fun getViewBinding(): ActivityWalletAddBinding {
        return binding
    }

    override fun getBackIcon(): Int {
        return R.drawable.hopp_intro_back
    }

    override fun initBinding() {
        binding = ActivityWalletAddBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        // Null values are ignored, so clearing failure shows nothing.
        viewModel.failure.observe(this) { failure ->
            failure?.let { issue ->
                showCreationIssue(
                    issue,
                    { presetPin ->
                        viewModel.resolveFailure(issue, presetPin) {
                            finish()
                        }
                    },
                )
            }
        }
        // Runs after the observer is attached, so a failure raised by starting is observed.
        viewModel.startIfNeeded()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed, which may already have started finishing the activity.
        viewModel.back()
    }

    override fun getNavTitle(): String {
        // Empty title; the screen shows only the custom back icon.
        return ""
    }
}

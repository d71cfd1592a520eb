package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.ActivityCreateBinding
import xyz.evvario.wallet.viewmodel.CreateViewModel
import xyz.evvario.wallet.viewmodel.showCreationIssue

/**
 * /app/account/create, opened after the first login of an account without wallets: creates the
 * MPC wallets and shows the steps (bound). A failure offers a retry or ends the screen, as on the
 * add-wallet screen.
 */
@AndroidEntryPoint
class CreateActivity : Hilt_CreateActivity() {
    private lateinit var binding: ActivityCreateBinding
    private val viewModel: CreateViewModel by viewModels()

    override fun getViewBinding(): ActivityCreateBinding = binding

    override fun initBinding() {
        binding = ActivityCreateBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        viewModel.failure.observe(this) { failure ->
            failure?.let { issue ->
                showCreationIssue(issue) { retry ->
                    viewModel.resolveFailure(issue, retry) { finish() }
                }
            }
        }
        // Registered before the start, so a failure while starting has a listener.
        viewModel.startIfNeeded()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.back()
    }
}

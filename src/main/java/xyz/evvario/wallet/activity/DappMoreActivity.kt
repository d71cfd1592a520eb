/*
 * Screen whose layout is bound to a DappMoreViewModel. initBinding inflates the layout and
 * attaches the view model, and getViewBinding returns that same binding.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.ActivityDappMoreBinding
import xyz.evvario.wallet.viewmodel.DappMoreViewModel

/** /app/dapp/more: named by the Hilt component only; its binding shows the view model. */
@AndroidEntryPoint
class DappMoreActivity : Hilt_DappMoreActivity() {
    private lateinit var binding: ActivityDappMoreBinding
    private val viewModel: DappMoreViewModel by viewModels()

    override fun getViewBinding(): ActivityDappMoreBinding = binding

    /**
     * Has to run before getViewBinding, because binding is lateinit and reading it before
     * assignment throws.
     */
    override fun initBinding() {
        binding = ActivityDappMoreBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }
}

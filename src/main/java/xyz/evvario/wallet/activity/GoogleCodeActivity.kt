/*
 * Shows the google_code screen with its own binding bound to GoogleCodeViewModel. On initUI it
 * displays each bitmap from the view model's qr LiveData in ivQr, then asks for the auth secret
 * code.
 */
package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityGoogleCodeBinding
import xyz.evvario.wallet.viewmodel.GoogleCodeViewModel

@AndroidEntryPoint
class GoogleCodeActivity: Hilt_GoogleCodeActivity<ActivityGoogleCodeBinding>() {
    private lateinit var binding: ActivityGoogleCodeBinding

    private val viewModel: GoogleCodeViewModel by viewModels()

    override fun getViewBinding(): ActivityGoogleCodeBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return getString(R.string.google_code)
    }

    override fun initBinding() {
        binding = ActivityGoogleCodeBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()

        // LiveData delivers to this observer only while the activity is started, so the bitmap is
        // set only then.
        viewModel.qr.observe(this) {
            binding.ivQr.setImageBitmap(it)
        }
        // The request is made after the observer is in place, so the bitmap posted to qr gets
        // shown.
        viewModel.getAuthSecretCode()
    }
}

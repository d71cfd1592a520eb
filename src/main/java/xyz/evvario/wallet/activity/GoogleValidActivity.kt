/*
 * Shows the open_google_valid screen bound to GoogleValidViewModel and copies what the user types
 * in et into the view model's code LiveData. Text flows one way, from the EditText to the view
 * model, after each change. Only afterTextChanged does any work.
 */
package xyz.evvario.wallet.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityGoogleValidBinding
import xyz.evvario.wallet.viewmodel.GoogleValidViewModel

@AndroidEntryPoint
class GoogleValidActivity: Hilt_GoogleValidActivity<ActivityGoogleValidBinding>() {
    private lateinit var binding: ActivityGoogleValidBinding

    private val viewModel: GoogleValidViewModel by viewModels()

    override fun getViewBinding(): ActivityGoogleValidBinding {
        return binding
    }

    override fun getNavTitle(): String {
        return getString(R.string.open_google_valid)
    }

    override fun initBinding() {
        binding = ActivityGoogleValidBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()

        // This runs in initUI, after initBinding has set binding, so et exists when the watcher is
        // added.
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The whole current text is written on each edit, so code holds the field's latest
                // value. A null Editable becomes the string "null".
                viewModel.code.value = s.toString()
            }

        })
    }
}

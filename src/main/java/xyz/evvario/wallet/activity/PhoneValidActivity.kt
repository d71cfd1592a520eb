package xyz.evvario.wallet.activity

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.databinding.ActivityPhoneValidBinding
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.PhoneValidViewModel

/** /app/phone/valid: named by the Hilt component only; its binding shows the view model. */
@AndroidEntryPoint
class PhoneValidActivity : Hilt_PhoneValidActivity() {
    private lateinit var binding: ActivityPhoneValidBinding
    private val viewModel: PhoneValidViewModel by viewModels()

    override fun getViewBinding(): ActivityPhoneValidBinding = binding

    override fun initBinding() {
        binding = ActivityPhoneValidBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The route's flag: "add" binds a phone, any other updates the bound one.
        intent.getStringExtra("flag")?.let { viewModel.flag = it }
    }

    override fun initUI() {
        super.initUI()
        binding.etPhone.doAfterTextChanged { viewModel.bindAccount.value = it.toString() }
        binding.et.doAfterTextChanged { viewModel.code.value = it.toString() }
        click(binding.ok) { viewModel.ok() }
    }
}

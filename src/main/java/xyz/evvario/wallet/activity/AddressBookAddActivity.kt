package xyz.evvario.wallet.activity

import android.content.Intent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import dagger.hilt.android.AndroidEntryPoint
import unnamed.QRUtil
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityAddressBookAddBinding
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.AddressBookAddViewModel

/**
 * /app/address/bookadd[?address]: adds an address-book entry, or edits the one whose address is
 * given, or deletes it. The fields write into the view model's model; scan fills the address from a QR code.
 */
@AndroidEntryPoint
class AddressBookAddActivity : Hilt_AddressBookAddActivity() {
    private lateinit var binding: ActivityAddressBookAddBinding
    private val viewModel: AddressBookAddViewModel by viewModels()

    override fun getViewBinding(): ActivityAddressBookAddBinding = binding

    override fun initBinding() {
        binding = ActivityAddressBookAddBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Edit mode is known before the toolbar takes its title.
        if (!intent.getStringExtra("address").isNullOrEmpty()) viewModel.isEdit.value = true
    }

    override fun getNavTitle() =
        getString(if (viewModel.isEdit.value == true) R.string.edit_address else R.string.add_address)

    override fun initUI() {
        val address = intent.getStringExtra("address")
        if (!address.isNullOrEmpty()) {
            viewModel.isEdit.value = true
            viewModel.loadData(address)
        }
        super.initUI()
        // Edit mode: the toolbar's delete removes the entry (confirm, the server's book, the local one).
        if (viewModel.isEdit.value == true) {
            findViewById<Toolbar>(R.id.toolbar).menu.add(R.string.delete)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener { viewModel.delete(); true }
        }
        binding.clear.click { binding.etAddress.setText("") }
        binding.etAddress.doAfterTextChanged { t -> viewModel.abm.value?.address = t.toString().trim() }
        binding.etName.doAfterTextChanged { t -> viewModel.abm.value?.name = t.toString().trim() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 49374 is the QR scanner's request code, as on the home screen.
        if (requestCode == 49374 && resultCode == RESULT_OK) {
            QRUtil.parseResult(requestCode, resultCode, data)?.let { binding.etAddress.setText(it) }
        }
    }
}

/*
 * Collects a backup password twice, checks it, hands it to the view model and then asks the system
 * where to save a JSON document. The picker's result goes back to the view model, which writes the
 * backup or cancels. The view model's busy and result streams drive the OK button, the progress
 * bar and the result message. A success message clears both fields and shows a dialog that closes
 * the screen. While canRetrySync is true, OK retries the sync and skips the password checks.
 */
package xyz.evvario.wallet.activity

import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityBackupPwdBinding
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.BackupPwdViewModel
import xyz.evvario.wallet.widgets.ToastView
import xyz.evvario.wallet.widgets.addPasswordVisibilityToggle

@AndroidEntryPoint
class BackupPwdActivity : Hilt_BackupPwdActivity<ActivityBackupPwdBinding>() {

    private val viewModel: BackupPwdViewModel by viewModels()
    private lateinit var binding: ActivityBackupPwdBinding
    lateinit var flag: String

    override fun getViewBinding() = binding
    override fun getNavTitle() = getString(R.string.local_backup)!!
    override fun initBinding() {
        binding = ActivityBackupPwdBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. The Uri is null when the user backs out of the picker.
     */
    private val createBackup = registerForActivityResult<String, Uri?>(
        ActivityResultContracts.CreateDocument("application/json"),
    ) { output ->
        if (output != null) viewModel.writeBackup(output) else viewModel.cancelFilePicker()
    }

    override fun initUI() {
        super.initUI()
        // FLAG_SECURE keeps the password fields out of screenshots and the recent-apps thumbnail.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.pw1.addPasswordVisibilityToggle()
        binding.pw2.addPasswordVisibilityToggle()

        viewModel.busy.observe(this) { working ->
            binding.ok.isEnabled = !working
            binding.progress.visibility = if (working) View.VISIBLE else View.GONE
        }

        viewModel.result.observe(this) { msgRes ->
            binding.backupResult.setText(msgRes)
            binding.backupResult.visibility = View.VISIBLE
            // The button label is re-evaluated on every result, so OK turns into a retry-sync
            // action whenever the view model allows it.
            binding.ok.setText(if (viewModel.canRetrySync) R.string.backup_retry_sync else R.string.ok)
            if (msgRes == R.string.mpc_backup_success) {
                // Don't leave passwords sitting in the fields after a successful backup.
                binding.pw1.text.clear()
                binding.pw2.text.clear()
                AppUtil.showConfirm(
                    getString(R.string.tip),
                    getString(msgRes) + "\n" + getString(R.string.backup_document_hint),
                    "",
                    getString(R.string.iknow),
                    false,
                ) {
                    finish()
                }
            }
        }

        click(binding.ok) {
            if (viewModel.canRetrySync) {
                viewModel.retrySync()
                return@click
            }
            // The range is inclusive: 11 characters are rejected, and 12 and 256 are accepted.
            // Length is checked before equality, so a short pair that also differs shows only the
            // length error.
            if (binding.pw1.text.toString().length in 12..256) {
                if (binding.pw1.text.toString() != binding.pw2.text.toString()) {
                    AppUtil.showToast(getString(R.string.two_pwd_not_equal), ToastView.Type.ERROR)
                } else {
                    // The password is handed over before the picker opens, so the view model
                    // already holds it when the picker's callback calls writeBackup.
                    viewModel.preparePassword(binding.pw1.text.toString())
                    // LocalDate's toString is yyyy-MM-dd, so the suggested name carries the ISO
                    // date. The user can still rename it in the picker.
                    createBackup.launch("AEX-backup-${LocalDate.now()}.json")
                }
            } else {
                AppUtil.showToast(getString(R.string.pwd_error_pls_check), ToastView.Type.ERROR)
            }
        }
    }
}

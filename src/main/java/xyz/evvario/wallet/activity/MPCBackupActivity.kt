/*
 * Shows whether Google, iCloud and local backups exist and lets the user start or retry them. The
 * view model's status LiveData drives each row's check or arrow indicator, while feedback and
 * syncing drive a result message and a retry button. A Google backup passes device validation,
 * then opens a backup popup whose callback records the outcome in the view model and refreshes
 * status. The popup is kept so the sign-in result arriving in onActivityResult reaches the same
 * instance. binding is lateinit, so getViewBinding throws if it is called before initBinding.
 */
package xyz.evvario.wallet.activity

import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import xyz.evvario.wallet.R
import xyz.evvario.wallet.databinding.ActivityMpcBackupBinding
import xyz.evvario.wallet.pop.POPBackup
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.RouteUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.viewmodel.MPCBackupViewModel
import xyz.evvario.wallet.widgets.ToastView

@AndroidEntryPoint
class MPCBackupActivity : Hilt_MPCBackupActivity() {

    private lateinit var binding: ActivityMpcBackupBinding
    private val viewModel by viewModels<MPCBackupViewModel>()
    /**
     * Replaced each time a Google backup starts; both the failure callback and onActivityResult
     * read it.
     */
    var pop: POPBackup? = null

    override fun getViewBinding() = binding

    override fun getNavTitle(): String {
        return getString(R.string.mpc_backup)
    }

    override fun initBinding() {
        binding = ActivityMpcBackupBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
    }

    override fun initUI() {
        super.initUI()
        // feedback carries a string resource id, and 0 means there is no message to show.
        viewModel.feedback.observe(this) { res ->
            binding.backupResult.visibility =
                if (res != 0) VISIBLE else GONE
            if (res != 0) binding.backupResult.setText(res!!)
            // Retry visibility is re-read on each feedback change, because canRetrySync is not
            // observed on its own.
            binding.retrySync.visibility =
                if (viewModel.canRetrySync) VISIBLE else GONE
        }
        // Keeps the retry button disabled while a sync runs, so a second sync cannot be started.
        viewModel.syncing.observe(this) { syncing ->
            binding.retrySync.isEnabled = !syncing
        }
        binding.retrySync.click {
            viewModel.retrySync()
        }

        binding.google.click {
            // A failed sync that can be retried is retried instead of
            // starting a new backup.
            if (viewModel.canRetrySync) {
                viewModel.retrySync()
                return@click
            }
            // Null status gives null, which is not true, so nothing starts until status has loaded
            // and the Google entry is empty.
            if (viewModel.status.value?.google?.isEmpty() != true) return@click
            DeviceValidUtil.validate(onSuccess = {
                pop = AppUtil.showBackup(0) { ok ->
                    if (ok) {
                        viewModel.recordOutcome(R.string.backup_success, null)
                    } else {
                        // On failure the popup supplies the message and pending record; if pop is
                        // null nothing is recorded, but refresh still runs.
                        pop?.let {
                            viewModel.recordOutcome(it.failureMessage, it.pendingRecord)
                        }
                    }
                    viewModel.refresh()
                }
            })
        }

        binding.icloud.click {
            // Same guard as Google: the toast appears only once status is loaded and iCloud is not
            // yet backed up.
            if (viewModel.status.value?.icloud?.isEmpty() != true) return@click
            // iCloud backup is not available on Android; show a warning toast.
            AppUtil.showToast(
                getString(R.string.android_not_support_icloud_backup),
                ToastView.Type.WARN
            )
        }

        binding.local.click {
            AppUtil.showConfirm(
                getString(R.string.tip),
                getString(R.string.backup_to_disk_phone_lost_not_recover),
                getString(R.string.cancel),
                getString(R.string.also_backup)
            ) { cb ->
                if (cb) {
                    // Local backup needs both the confirmation and device validation before the
                    // password route opens.
                    DeviceValidUtil.validate(onSuccess = { RouteUtil.navgation("/app/backup/pwd") })
                }
            }
        }

        // Google and iCloud count as backed up when their string is non-empty; local counts only
        // when it equals "1". The 20dp icon size is set only for the arrow.
        viewModel.status.observe(this) { status ->
            if (status.google.isNotEmpty()) {
                binding.google.setRightText("")
                binding.google.setRightIcon(R.drawable.ic_base_check)
            } else {
                binding.google.setRightText(getString(R.string.unbackup))
                binding.google.setRightIcon(R.drawable.ic_base_arrow)
                binding.google.setRightIconSize(
                    AppUtil.dp2px(20.0f),
                    AppUtil.dp2px(20.0f)
                )
            }
            if (status.icloud.isNotEmpty()) {
                binding.icloud.setRightText("")
                binding.icloud.setRightIcon(R.drawable.ic_base_check)
            } else {
                binding.icloud.setRightText(getString(R.string.icloud_not_android))
                binding.icloud.setRightIcon(R.drawable.ic_base_arrow)
                binding.icloud.setRightIconSize(
                    AppUtil.dp2px(20.0f),
                    AppUtil.dp2px(20.0f)
                )
            }
            if (status.local == "1") {
                binding.local.setRightText("")
                binding.local.setRightIcon(R.drawable.ic_base_check)
            } else {
                binding.local.setRightText(getString(R.string.unbackup))
                binding.local.setRightIcon(R.drawable.ic_base_arrow)
                binding.local.setRightIconSize(
                    AppUtil.dp2px(20.0f),
                    AppUtil.dp2px(20.0f)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the sign-in started by the backup popup
            11101 -> {
                // If no backup popup has been opened, pop is null and the result is ignored.
                pop?.sign(data)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads status each time the screen returns, for example from the password route, but
        // not while uiInitialized is false.
        if (!uiInitialized) return
        viewModel.refresh()
    }
}

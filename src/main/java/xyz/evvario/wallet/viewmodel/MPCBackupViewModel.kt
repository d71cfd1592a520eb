/*
 * Tracks the server's backup status and the outcome of the latest local backup. A
 * VerifiedBackupRecord whose sync has not succeeded is kept so the sync can be retried.
 * recordOutcome stores that record and posts a message. retrySync syncs on IO; on success it
 * clears the record and calls refresh, which fetches the status and posts it on the main thread.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.BackupStatus
import xyz.evvario.wallet.util.VerifiedBackupRecord

/** Holds the latest backup status. */
class MPCBackupViewModel @Inject constructor() : ViewModel() {

    /**
     * Empty placeholder until the first successful refresh.
     */
    private val _status = MutableLiveData(BackupStatus("", "", "", ""))
    val status: LiveData<BackupStatus> get() = _status
    val feedback = MutableLiveData<Int>()
    val syncing = MutableLiveData(false)
    /**
     * Non-null while a record still needs syncing; canRetrySync reads this.
     */
    private var pendingRecord: VerifiedBackupRecord? = null

    /**
     * Assigns feedback.value directly, so it must be called on the main thread.
     */
    fun recordOutcome(message: Int, record: VerifiedBackupRecord?) {
        pendingRecord = record
        feedback.value = message
    }

    val canRetrySync: Boolean get() = pendingRecord != null

    fun retrySync() {
        val record = pendingRecord ?: return
        // The check and set run on the main thread, where viewModelScope.launch starts, so a
        // second tap during a sync is ignored.
        if (syncing.value == true) return
        syncing.value = true
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { record.sync() }
                recordOutcome(R.string.backup_success, null)
                refresh()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // pendingRecord is left in place, so canRetrySync stays true and the user can
                // retry again.
                feedback.value = R.string.backup_sync_failed
            } finally {
                // Runs on success, failure and cancellation, so the syncing flag never stays stuck
                // at true.
                syncing.value = false
            }
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.getInstance().common.backupStatus()
                // A failed result or an exception leaves the previously shown status unchanged.
                if (result.isSuccess) {
                    withContext(Dispatchers.Main) { _status.value = result.data }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

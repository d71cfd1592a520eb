/*
 * Writes a backup, sealed with a user-chosen password, of the key returned by getMPCkey to a
 * document the user picks. It then reads the document back to confirm it opens to that same key,
 * and finally syncs a record of the verified backup. preparePassword must run before writeBackup,
 * because writeBackup takes and clears the stored password and owner, so each write needs a fresh
 * preparePassword. result carries a string resource id for each outcome, and busy blocks
 * overlapping work. If only the sync fails, the record is kept so retrySync can resend it without
 * rewriting the file.
 */
package xyz.evvario.wallet.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.BackupEnvelope
import xyz.evvario.wallet.util.DeviceUtil
import xyz.evvario.wallet.util.VerifiedBackupRecord

class BackupPwdViewModel @Inject constructor() : ViewModel() {

    val result = MutableLiveData<Int>()
    val busy = MutableLiveData(false)
    /**
     * Held as a CharArray so clearPendingPassword and writeBackup can overwrite it with zeros once
     * it is no longer needed.
     */
    private var password: CharArray? = null
    private var ownerCode: String? = null
    private var verified: VerifiedBackupRecord? = null

    /**
     * True only after a backup was written and verified but its sync has not yet succeeded.
     */
    val canRetrySync: Boolean
        get() = verified != null

    fun preparePassword(value: String) {
        clearPendingPassword()
        password = value.toCharArray()
        // Records who was signed in when the password was given, so a write after a user switch
        // fails its check.
        ownerCode = AppUtil.getLoginUser()?.code
    }

    private fun clearPendingPassword() {
        password?.fill('\u0000')
        password = null
        ownerCode = null
    }

    fun cancelFilePicker() {
        clearPendingPassword()
        result.value = R.string.backup_local_cancelled
    }

    override fun onCleared() {
        clearPendingPassword()
        super.onCleared()
    }

    fun writeBackup(uri: Uri) {
        if (busy.value == true) return
        // Both fields are taken and cleared at once, so a repeated call finds nothing and this
        // coroutine alone zeroes the array in finally.
        val password = this.password
        val ownerCode = this.ownerCode
        this.password = null
        this.ownerCode = null
        if (password == null || ownerCode == null) {
            password?.fill('\u0000')
            result.value = R.string.backup_before_write
            return
        }
        busy.value = true
        viewModelScope.launch {
            // Each stage sets this before it runs, so the catch reports the stage that threw, such
            // as backup_local_verify for a mismatch.
            var messageRes = R.string.backup_before_write
            try {
                val verifiedBackup = withContext(Dispatchers.IO) {
                    // The owner check and the key read share one lock on AppUtil, so the key
                    // always belongs to the user that was checked.
                    val mpCkey = synchronized(AppUtil) {
                        check(AppUtil.getLoginUser()?.code == ownerCode)
                        STManager.getInstance().userEntry.getMPCkey()
                    }
                    val envelope = BackupEnvelope.seal(String(password), mpCkey)
                    val resolver = AppUtil.getApp().contentResolver
                    messageRes = R.string.backup_local_write
                    // Mode "wt" truncates the document, so an older, longer file cannot leave
                    // trailing bytes after the new envelope.
                    resolver.openOutputStream(uri, "wt").use { output ->
                        requireNotNull(output)
                        output.write(envelope.toByteArray(Charsets.UTF_8))
                        output.flush()
                    }
                    // Read the written file back and make sure it opens to the same key
                    messageRes = R.string.backup_local_verify
                    val text = resolver.openInputStream(uri).use { input ->
                        requireNotNull(input)
                        val buffer = ByteArrayOutputStream()
                        val chunk = ByteArray(4096)
                        var total = 0
                        while (true) {
                            val read = input.read(chunk)
                            if (read < 0) break
                            total += read
                            // Stops reading past 262144 bytes, so an oversized document fails with
                            // the verify message instead of being buffered whole.
                            check(total <= 262144)
                            buffer.write(chunk, 0, read)
                        }
                        buffer.toString("UTF-8")
                    }
                    check(BackupEnvelope.open(String(password), text) == mpCkey)
                    VerifiedBackupRecord(ownerCode, "local", DeviceUtil.getDeviceModel() + "-" + DeviceUtil.getDeviceName())
                }
                // Stored before syncing, so a sync failure leaves canRetrySync true.
                verified = verifiedBackup
                messageRes = R.string.backup_sync_failed
                withContext(Dispatchers.IO) { verifiedBackup.sync() }
                verified = null
                result.value = R.string.mpc_backup_success
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                result.value = messageRes
            } finally {
                password.fill('\u0000')
                busy.value = false
            }
        }
    }

    fun retrySync() {
        // Does nothing when there is no pending record or a job is already running.
        val pending = verified ?: return
        if (busy.value == true) return
        busy.value = true
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { pending.sync() }
                verified = null
                result.value = R.string.mpc_backup_success
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                result.value = R.string.backup_sync_failed
            } finally {
                busy.value = false
            }
        }
    }
}

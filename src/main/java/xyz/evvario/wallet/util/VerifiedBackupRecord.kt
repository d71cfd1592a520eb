package xyz.evvario.wallet.util

import xyz.evvario.wallet.network.ApiManager

/**
 * A backup that was written and read back; sync reports it to the server for the account that
 * made it (type "google" or "local", value the Drive account or the device).
 */
class VerifiedBackupRecord(
    val ownerCode: String,
    val type: String,
    val value: String,
) {
    /**
     * Throws when the account changed since the backup or the server refuses the record.
     */
    suspend fun sync() {
        check(AppUtil.getLoginUser()?.code == ownerCode) { "Account changed" }
        val result = ApiManager.getInstance().common.backupSubmit(type, value)
        check(result.isSuccess) { result.msg }
    }
}

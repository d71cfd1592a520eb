/*
 * Asks the common API client for backup status and returns its ResultModel unchanged.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.BackupStatus
import xyz.evvario.wallet.network.utils.ResultModel

internal suspend fun fetchBackupStatus(): ResultModel<BackupStatus> {
    return ApiManager.getInstance().common.backupStatus()
}

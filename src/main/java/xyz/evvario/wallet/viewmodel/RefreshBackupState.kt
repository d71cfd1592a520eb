/*
 * Fetches backup status within 12 seconds and resolves it into a HomeBackupStatus.State. The state
 * is then handed to applyBackupState on the main dispatcher, which drops it if the scope has
 * changed.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.storage.user.STUser
import xyz.evvario.wallet.util.HomeBackupStatus

internal suspend fun TabHomeViewModel.refreshBackupState(
    request: HomeBackupStatus.Request,
    epoch: Long,
    userService: UserService,
    original: Triple<UserService.SessionSnapshot, DBUser?, STUser>
) {
    val state = try {
        // On timeout, result is null, so resolve gets success false and null for all three
        // sources.
        val result = withTimeoutOrNull(12_000) { fetchBackupStatus() }
        val status = result?.data
        HomeBackupStatus.resolve(
            success = result?.isSuccess == true,
            local = status?.local,
            google = status?.google,
            icloud = status?.icloud
        )
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (_: Exception) {
        HomeBackupStatus.State.UNAVAILABLE
    }
    withContext(Dispatchers.Main) {
        applyBackupState(request, state, epoch, userService, original)
    }
}

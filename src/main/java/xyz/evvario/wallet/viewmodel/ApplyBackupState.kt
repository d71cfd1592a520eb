/*
 * Publishes a fetched backup state to the home view model only while the refresh is still in
 * scope. In scope means the same refresh epoch, the same session, and the identical DB and storage
 * user objects. The backupStatus tracker's complete call makes the final decision.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.storage.user.STUser
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.HomeBackupStatus

internal suspend fun TabHomeViewModel.applyBackupState(
    request: HomeBackupStatus.Request,
    state: HomeBackupStatus.State,
    epoch: Long,
    userService: UserService,
    original: Triple<UserService.SessionSnapshot, DBUser?, STUser>
) {
    // Both functions lock the AppUtil monitor, which is reentrant, so the nested isCurrentScope
    // call does not block. The scope check and the publish then happen as one step.
    synchronized(AppUtil) {
        val nextState = backupStatus.complete(
            request = request,
            sameScope = isCurrentScope(epoch, userService, original),
            result = state
        )
        // A null from complete leaves the previous state in place.
        if (nextState != null) {
            _backupState.value = nextState
        }
    }
}

/** True while the refresh epoch and the captured session and user objects are still the active ones. */
internal fun TabHomeViewModel.isCurrentScope(
    epoch: Long,
    userService: UserService,
    original: Triple<UserService.SessionSnapshot, DBUser?, STUser>
) = synchronized(AppUtil) {
    // Identity (===) is used, so a replaced user object counts as a new scope even if its contents
    // are equal.
    epoch == refreshEpoch && userService.isSessionCurrent(original.first) &&
        DBManager.getInstance().user === original.second &&
        STManager.getInstance().user === original.third
}

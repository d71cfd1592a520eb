/*
 * Runs one home refresh pass: it publishes the banner menus on the main thread, syncs the wallet
 * balance, then syncs the address balance on the snapshot's chain, and finally reloads. Between
 * steps it rechecks that the epoch and the session scope are still current, and it returns quietly
 * if they are not. A refresh started for a previous user, wallet or epoch therefore stops changing
 * state at its next check.
 */
package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.service.HomeBalanceCacheService
import xyz.evvario.wallet.service.UserService
import xyz.evvario.wallet.storage.user.STUser

suspend fun TabHomeViewModel.refreshBalances(
    initial: HomeBalanceCacheService.Snapshot,
    epoch: Long,
    userService: UserService,
    scope: Triple<UserService.SessionSnapshot, DBUser, STUser>,
) {
    if (!refreshIsCurrentScope(epoch, this, userService, scope)) return
    // Publish the home banner menus on the main thread before syncing balances.
    val menus = menuService.get("BannerHome")
    withContext(Dispatchers.Main) {
        if (refreshIsCurrentScope(epoch, this@refreshBalances, userService, scope)) {
            homeBalanceCache.publishIfCurrent(initial) { setAds(menus) }
        }
    }
    if (!refreshIsCurrentScope(epoch, this, userService, scope)) return
    // If the initial snapshot has no wallet, nothing is synced or reloaded.
    val entity = initial.wallet ?: return
    walletService.syncWalletBalance(entity.wid)
    if (!refreshIsCurrentScope(epoch, this, userService, scope)) return
    walletService.syncAddressBalance(initial.chain.chainId, entity.wid)
    if (refreshIsCurrentScope(epoch, this, userService, scope)) reload(epoch)
}

private fun refreshIsCurrentScope(
    epoch: Long,
    model: TabHomeViewModel,
    userService: UserService,
    scope: Triple<UserService.SessionSnapshot, DBUser, STUser>,
) = model.isCurrentScope(epoch, userService, scope)

/*
 * Applies a reloaded home snapshot to the view model's observable state if its epoch is still
 * current and the cache accepts it. It returns the snapshot when it was published, and null
 * otherwise.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.service.HomeBalanceCacheService

internal fun TabHomeViewModel.publishReloaded(
    epoch: Long,
    snapshot: HomeBalanceCacheService.Snapshot,
    addrStr: String,
): HomeBalanceCacheService.Snapshot? {
    // A stale epoch returns null without consulting the cache.
    if (epoch != refreshEpoch) return null
    val stored = homeBalanceCache.publishIfCurrent(snapshot) {
        homeSnapshot = snapshot
        publishTotal(snapshot)
        _network.value = snapshot.chain
        val rawWalletId = snapshot.wallet?.wid
        walletAvatarIdentity = "wallet:${rawWalletId.orEmpty()}"
        _walletIcon.value = snapshot.wallet?.photo ?: ""
        address.value = addrStr
        walletName.value = snapshot.wallet?.name ?: "—"
        // Toggle the refresh signal only when a wallet is present.
        if (snapshot.wallet != null) _refresh.value = _refresh.value != true
    }
    return if (stored) snapshot else null
}

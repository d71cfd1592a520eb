/*
 * Passes a still-selected check for the captured wallet/chain scope and address to guard.local,
 * throws IllegalStateException unless it returns true, then reads the address's balance.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.common.model.AddressBalanceModel

internal suspend fun syncAssetBalanceBalance(
    guard: BalanceSyncGuard,
    address: String,
    scope: Pair<String, String>
): AddressBalanceModel {
    check(guard.local(SyncAssetBalanceLocalCheck(scope, address)))
    return AxonNativeBalance.read(address)
}

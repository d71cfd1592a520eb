/*
 * Decides whether a missing-price check may run for one asset, using the shared map of last-check
 * times keyed by chain, address and contract; a key seen for the first time is claimed, and so is
 * one last checked at least a minute ago.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity

class SyncAddressBalanceRefresh(
    private val network: ChainEntity,
    private val address: WalletAddressEntity,
    private val asset: WalletAddressBalanceEntity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val key = "${network.chainId}:${address.address}:${asset.contract}"
        val now = System.currentTimeMillis()
        val previous = WalletService.missingPriceChecks.putIfAbsent(key, now)
        // replace succeeds only if the stored time still equals previous, so a caller that lost
        // the race gets false; e.g. previous 0 with now 59_999 gives false, and now 60_000 gives
        // true.
        return previous == null ||
            (now - previous >= 60_000L &&
                WalletService.missingPriceChecks.replace(key, previous, now))
    }
}

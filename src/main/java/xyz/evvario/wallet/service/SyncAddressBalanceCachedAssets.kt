/*
 * Loads cached balance rows from the user database for the requested addresses, using only the
 * second element of each pair as the address to look up.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

class SyncAddressBalanceCachedAssets(
    private val requestedAddresses: List<Pair<String, String>>,
) : () -> List<WalletAddressBalanceEntity> {
    override fun invoke(): List<WalletAddressBalanceEntity> =
        DBManager.getInstance().user.walletAddressBalanceDao.getByAddresses(
            requestedAddresses.map { it.second },
        )
}

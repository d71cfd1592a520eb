/*
 * Returns the wallet stored as current; if that id has no row, it falls back to the first wallet
 * in the database and records it as current.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletEntity
import xyz.evvario.wallet.storage.STManager

class SyncAddressBalanceWallet(
    private val walletService: WalletService,
) : () -> WalletEntity {
    override fun invoke(): WalletEntity {
        val walletId = STManager.getInstance().user.getCurrentWallet()
        return DBManager.getInstance().user.walletDao.get(walletId) ?: DBManager.getInstance().user
            .let { db ->
                db.walletDao.getAll().first().also {
                    STManager.getInstance().user.setCurrentWallet(it.wid)
                }
            }
    }
}

package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletEntity

/**
 * Returns every wallet row from the user database, exactly as the wallet DAO lists them.
 */
object SyncAllWalletWallets : () -> List<WalletEntity> {
    override fun invoke(): List<WalletEntity> {
        return DBManager.getInstance().user.walletDao.getAll();
    }
}

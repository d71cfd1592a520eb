/*
 * Returns every wallet when wid is empty; otherwise returns the matching wallet, throwing
 * IllegalArgumentException if it is absent.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletEntity

private class WalletsLookup(
    private val wid: String,
) : () -> List<WalletEntity> {
    override fun invoke() = if (wid.isEmpty()) {
        DBManager.getInstance().user.walletDao.getAll()
    } else {
        listOf(requireNotNull(DBManager.getInstance().user.walletDao.get(wid)))
    }
}

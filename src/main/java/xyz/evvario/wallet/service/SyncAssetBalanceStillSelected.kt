package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager

/**
 * The check runs on each invoke, so it sees the selection at call time.
 */
internal class SyncAssetBalanceStillSelected(
    private val scope: Pair<String, String>,
    private val address: String
) : () -> Boolean {
    override fun invoke(): Boolean = syncAssetBalanceStillSelected(scope, address)
}

/**
 * True while the wallet and chain captured in scope are still the selected ones and the address
 * still belongs to that wallet.
 */
internal fun syncAssetBalanceStillSelected(scope: Pair<String, String>, address: String): Boolean =
    SyncAssetBalanceScope() == scope &&
        DBManager.instance.user.walletAddressDao.get(scope.first).any { it.address.equals(address, true) }

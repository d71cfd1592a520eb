/*
 * Wraps the user database's wallet address balance DAO, reached through the DBManager singleton on
 * every call. Single-row lookup and deletion build a key of chain, address and contract joined by
 * underscores, each lowercased and then trimmed, so inputs match whatever their case or
 * surrounding spaces. Saves pass the entity's gemId() result to the DAO.
 */
package xyz.evvario.wallet.service

import java.util.Locale
import javax.inject.Inject
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

class WalletAddressBalanceService @Inject constructor() {
    fun save(ca: WalletAddressBalanceEntity) = DBManager.getInstance().user.walletAddressBalanceDao.save(ca.gemId())

    fun seedIfMissing(ca: WalletAddressBalanceEntity) = DBManager.getInstance().user.walletAddressBalanceDao.seedIfMissing(ca.gemId())

    fun get(chainId: String, address: String, contract: String) : WalletAddressBalanceEntity? {
        // For example, "ETH ", "0xAB" and " Usdt" give the key "eth_0xab_usdt".
        val id: String = "${chainId.lowercase(Locale.ROOT).trim()}_${address.lowercase(Locale.ROOT).trim()}_${contract.lowercase(Locale.ROOT).trim()}"
        return DBManager.getInstance().user.walletAddressBalanceDao.get(id)
    }

    fun getByAddresses(addresses: List<String>): List<WalletAddressBalanceEntity> =
        DBManager.getInstance().user.walletAddressBalanceDao.getByAddresses(addresses)

    fun get(chainId: String, address: String, ) = DBManager.getInstance().user.walletAddressBalanceDao.get(chainId, address)

    fun getByGroup(chainId: String, address: String, group: String) = DBManager.getInstance().user.walletAddressBalanceDao.get(chainId, address, group)

    fun del(chainId: String, address: String, contract: String) {
        // This key must be built exactly as in the three-argument get, or deletes will miss rows
        // that lookups find.
        val id: String = "${chainId.lowercase(Locale.ROOT).trim()}_${address.lowercase(Locale.ROOT).trim()}_${contract.lowercase(Locale.ROOT).trim()}"
        DBManager.getInstance().user.walletAddressBalanceDao.del(id)
    }

}

/*
 * Delegates wallet address reads and writes to the user database's DAO through the DBManager
 * singleton.
 */
package xyz.evvario.wallet.service

import javax.inject.Inject
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity

class WalletAddressService @Inject constructor() {
    /**
     * A single save passes the gemId() result, while the list overload hands the entities over
     * unchanged.
     */
    fun save(ca: WalletAddressEntity) = DBManager.getInstance().user.walletAddressDao.save(ca.gemId())

    fun save(ca: List<WalletAddressEntity>) = DBManager.getInstance().user.walletAddressDao.save(ca)

    fun get(wid: String) : List<WalletAddressEntity> = DBManager.getInstance().user.walletAddressDao.get(wid)

    fun get(wid: String, type: String) = DBManager.getInstance().user.walletAddressDao.get(wid, type)

    fun getByAddress(address: String) = DBManager.getInstance().user.walletAddressDao.getByAddress(address)

}

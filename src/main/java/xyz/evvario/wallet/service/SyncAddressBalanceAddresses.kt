/*
 * Pairs each given chain with the wallet's address on that chain, skipping chains that have no
 * address; the wallet is loaded by id from the user database.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity

class SyncAddressBalanceAddresses(
    private val wid: String,
    private val chains: List<ChainEntity>,
    private val walletService: WalletService,
) : () -> List<Pair<ChainEntity, WalletAddressEntity>> {
    override fun invoke(): List<Pair<ChainEntity, WalletAddressEntity>> {
        // Throws IllegalArgumentException if wid has no stored wallet.
        val wallet = requireNotNull(DBManager.getInstance().user.walletDao.get(wid))
        return chains.mapNotNull { chain ->
            walletService.walletAddressService.get(wallet.wid, chain.type)
                ?.let { chain to it }
        }
    }
}

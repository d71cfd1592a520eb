/*
 * Persists one backend balance model in two separate try blocks, so a failed chain asset insert is
 * printed and the balance save still runs. The insert happens only when no chain asset exists for
 * the chain and contract; the saved entity is built from the model and merged with any stored row.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.CancellationException

import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.common.model.asAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.asDatabaseModel

/** Stores the chain asset if it is unknown, then saves the balance, keeping the existing row's hidden flag and filling an empty logo or contract from it. */
internal class SaveAddressBalance(

    private val service: WalletService,

    private val balance: AddressBalanceModel,

    ) : () -> Unit {

    override fun invoke() {
        try {
            if (service.chainAssetsService.get(balance.chainId, balance.contract) == null) {
                DBManager.instance.common.chainAssetsDao.insert(balance.asDatabaseModel())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val existing =
                service.walletAddressBalanceService.get(balance.chainId, balance.address, balance.contract)
            val entity = balance.asAddressBalanceEntity()
            if (existing != null) {
                entity.hiden = existing.hiden
                // For example, a model with an empty logo over a stored row that has one keeps the
                // stored logo.
                if (entity.logo.isEmpty()) entity.logo = existing.logo
                if (entity.contract.isEmpty()) entity.contract = existing.contract
            }
            service.walletAddressBalanceService.save(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

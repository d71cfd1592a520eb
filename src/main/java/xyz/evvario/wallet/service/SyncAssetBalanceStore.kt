/*
 * Writes a fetched balance into the local balance table only while the captured wallet and chain
 * are still selected and the address still belongs to that wallet; otherwise it returns null and
 * writes nothing. An existing row is updated field by field, while a missing row is created from
 * the response's asset data and the chain asset's group value.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.AddressBalanceModel

internal class SyncAssetBalanceStore(
    private val walletService: WalletService,
    private val chainId: String,
    private val address: String,
    private val contract: String,
    private val balance: AddressBalanceModel,
    private val scope: Pair<String, String>,
) : () -> AddressBalanceModel? {
    override fun invoke(): AddressBalanceModel? {
        if (!syncAssetBalanceStillSelected(scope, address)) return null
        val wb = walletService.walletAddressBalanceService.get(chainId, address, contract)
        if (wb != null) {
            // Empty strings in the response count as absent, so they never blank out a stored
            // value.
            if (balance.balance.isNotEmpty()) wb.balance = balance.balance
            if (balance.price.isNotEmpty()) wb.price = balance.price
            if (balance.logoURI.isNotEmpty()) wb.logo = balance.logoURI
            if (balance.rise.isNotEmpty()) wb.rise = balance.rise
            walletService.walletAddressBalanceService.save(wb)
        } else {
            val groupValue = walletService.chainAssetsService.get(chainId, contract)?.groupValue ?: ""
            walletService.walletAddressBalanceService.save(
                WalletAddressBalanceEntity(
                    "", chainId, address, contract, balance.symbol, balance.name, balance.decimals,
                    balance.logoURI, balance.price, balance.rise, balance.balance, 0, groupValue
                )
            )
        }
        // Returns the response model, not the stored row.
        return balance
    }
}

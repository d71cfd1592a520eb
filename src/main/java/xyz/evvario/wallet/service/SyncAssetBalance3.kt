/*
 * Applies one asset-balance API result to the local cache and returns the response payload. On
 * success, an existing row for the chain, address and contract is patched with the non-empty
 * fields of the response. If no such row exists, a new row is built from the response, and its
 * group value comes from the chain asset catalog. A failed result or a null payload leaves the
 * cache untouched, and the payload is returned either way.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

class SyncAssetBalance3(
    private val res: ResultModel<AddressBalanceModel>,
    private val walletService: WalletService,
    private val chainId: String,
    private val address: String,
    private val contract: String,
) : () -> AddressBalanceModel? {
    override fun invoke(): AddressBalanceModel? {
        val balance = res.data
        if (res.isSuccess) {
            val saved = walletService.walletAddressBalanceService.get(chainId, address, contract)
            if (saved != null && balance != null) {
                // Only non-empty fields of the response overwrite the cached entry.
                if (balance.balance.isNotEmpty()) saved.balance = balance.balance
                if (balance.price.isNotEmpty()) saved.price = balance.price
                if (balance.logoURI.isNotEmpty()) saved.logo = balance.logoURI
                if (balance.rise.isNotEmpty()) saved.rise = balance.rise
                walletService.walletAddressBalanceService.save(saved)
            } else if (balance != null) {
                // Uses an empty group value when the chain has no asset entry for this contract.
                val groupValue = walletService.chainAssetsService.get(chainId, contract)?.groupValue ?: ""
                walletService.walletAddressBalanceService.save(
                    WalletAddressBalanceEntity(
                        "",
                        chainId,
                        address,
                        contract,
                        balance!!.symbol,
                        balance.name,
                        balance.decimals,
                        balance.logoURI,
                        balance.price,
                        balance.rise,
                        balance.balance,
                        0,
                        groupValue,
                    ),
                )
            }
        }
        return balance
    }
}

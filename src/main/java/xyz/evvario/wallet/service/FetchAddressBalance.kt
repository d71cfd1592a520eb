package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

/** Asks the backend for the current balance of a cached row. */
internal class FetchAddressBalance(private val cached: WalletAddressBalanceEntity) {

    /**
     * Looks up by the cached row's chain, address and contract; nothing is saved here.
     */
    suspend operator fun invoke(): ResultModel<AddressBalanceModel> =
        ApiManager.instance.common.balanceAsset(cached.chainId, cached.address, cached.contract)

}

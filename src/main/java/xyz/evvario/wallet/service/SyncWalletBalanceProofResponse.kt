package xyz.evvario.wallet.service

import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

/**
 * Re-fetches the balance of one asset from the common API, using the chain id, address and
 * contract of an already cached balance row.
 */
suspend fun syncWalletBalanceProofResponse(
    cached: WalletAddressBalanceEntity,
): ResultModel<AddressBalanceModel> = ApiManager.getInstance().common.balanceAsset(
    cached.chainId,
    cached.address,
    cached.contract,
)

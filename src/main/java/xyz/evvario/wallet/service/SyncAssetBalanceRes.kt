package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

/**
 * Fetches the balance of a single asset, given by chain id, address and contract, from the common
 * API without touching the cache.
 */
suspend fun syncAssetBalanceRes(
    chainId: String,
    address: String,
    contract: String,
): ResultModel<AddressBalanceModel> = ApiManager.getInstance().common.balanceAsset(
    chainId,
    address,
    contract,
)

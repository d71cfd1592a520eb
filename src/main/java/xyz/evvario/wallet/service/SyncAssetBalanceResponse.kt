/*
 * Fetches one contract's balance for an address on a chain and returns the ResultModel unexamined.
 */
package xyz.evvario.wallet.service

import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

internal suspend fun syncAssetBalanceResponse(
    chainId: String,
    address: String,
    contract: String
): ResultModel<AddressBalanceModel> =
    ApiManager.instance.common.balanceAsset(chainId, address, contract)

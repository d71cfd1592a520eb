/*
 * Serializes the given JSON array to a string and passes it to the common API's address-balance
 * call, returning that call's result unchanged.
 */
package xyz.evvario.wallet.service

import org.json.JSONArray
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.utils.ResultModel

suspend fun syncAddressBalanceBalances(
    params: JSONArray,
): ResultModel<List<AddressBalanceModel>> = ApiManager.getInstance().common.balanceAddress(
    params.toString()
)

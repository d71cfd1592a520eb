/*
 * Writes a fetched price, balance and value into the from or to asset, as chosen by isFrom.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal

import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.updateBalance(
    current: Selection,
    isFrom: Boolean,
    target: AssetBalance,
    result: AddressBalanceModel,
    balance: BigDecimal,
    value: BigDecimal
) {
    requireCurrent(current)
    val data = if (isFrom) _fromAsset else _toAsset
    // This is an identity check: if the asset was replaced while its balance was loading, the
    // result is dropped instead of overwriting the newer asset.
    if (data.value !== target) return
    data.value = target.copy(
        price = result.price,
        balance = balance,
        value = value
    )
}

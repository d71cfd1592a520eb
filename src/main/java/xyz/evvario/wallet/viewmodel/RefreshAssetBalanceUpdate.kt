/*
 * Stores a fetched balance, price and USD value on an asset only while it is still selected on its
 * side.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MathUtils

private suspend fun SwapBaseViewModel.refreshAssetBalanceUpdate(
    isFrom: Boolean,
    asset: AssetBalance,
    balance: BigDecimal,
    balanceModel: AddressBalanceModel,
    usd: BigDecimal
) {
    val target = if (isFrom) _fromAsset else _toAsset
    // Identity check, so an equal but distinct AssetBalance instance is also skipped.
    if (target.value !== asset) return // the selected asset was replaced in the meantime
    asset.balance = balance
    asset.price = balanceModel.price
    asset.value = usd
    // The this. prefix is needed because the balance parameter shadows the view model's field.
    if (isFrom) this.balance.value = MathUtils.formatBalance(balance)
}

/*
 * Sets the selected from and to assets and shows the from asset's balance formatted by MathUtils.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.util.MathUtils

internal suspend fun SwapBaseViewModel.loadAssetsLambda2(from: AssetBalance, to: AssetBalance) {
    _fromAsset.value = from
    _toAsset.value = to
    balance.value = MathUtils.formatBalance(from.balance)
}

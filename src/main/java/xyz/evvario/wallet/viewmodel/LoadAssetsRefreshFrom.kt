/*
 * Refreshes the from asset's balance through refreshAssetBalance with isFrom set to true.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AssetBalance

internal suspend fun SwapBaseViewModel.loadAssetsRefreshFrom(from: AssetBalance) = refreshAssetBalance(from, isFrom = true)

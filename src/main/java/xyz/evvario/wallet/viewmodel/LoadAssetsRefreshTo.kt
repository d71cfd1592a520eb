/*
 * Refreshes the to asset's balance through refreshAssetBalance with isFrom set to false.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AssetBalance

internal suspend fun SwapBaseViewModel.loadAssetsRefreshTo(to: AssetBalance) = refreshAssetBalance(to, isFrom = false)

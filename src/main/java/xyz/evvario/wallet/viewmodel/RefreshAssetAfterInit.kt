/*
 * Refreshes the assets once requireCurrent has run on the given selection.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.refreshAssetAfterInit(current: Selection) {
    requireCurrent(current)
    refreshAsset()
}

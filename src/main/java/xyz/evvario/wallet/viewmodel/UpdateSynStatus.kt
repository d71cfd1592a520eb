package xyz.evvario.wallet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** In sell mode without a pending approval the sync status is cleared, otherwise it is set. */
internal suspend fun SwapMemeViewModel.updateSynStatus() {
    // needApprove() runs on the caller's dispatcher; only the status change switches to Main.
    if (tradeMode == "sell" && !needApprove()) withContext(Dispatchers.Main) { refreshAfterSyncStatus() }
    else withContext(Dispatchers.Main) { refreshAfterSyncStatusAgain() }
}

/*
 * Empties the selection's transaction rows, resets the feed notice and posts EventMarketTx(false)
 * for listeners.
 */
package xyz.evvario.wallet.viewmodel

import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.util.EventMarketTx

internal fun SwapMemeViewModel.clearTxs(current: SwapMemeViewModel.Selection) {
    requireCurrent(current)
    updateFeedNotice(false, 0)
    txItems.clear()
    EventBus.getDefault().post(EventMarketTx(false))
}

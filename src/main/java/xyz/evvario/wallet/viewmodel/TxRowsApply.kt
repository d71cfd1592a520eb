/*
 * Replaces the selection's transaction rows and posts EventMarketTx(false), unless the rows are
 * unchanged.
 */
package xyz.evvario.wallet.viewmodel

import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.util.EventMarketTx
import xyz.evvario.wallet.util.TradeRecord

internal fun SwapMemeViewModel.applyTxRows(
    current: SwapMemeViewModel.Selection,
    records: List<TradeRecord>,
) {
    requireCurrent(current)
    updateFeedNotice(false, 0)
    // An equal list returns after the feed-notice reset and posts no event.
    if (txItems == records) {
        return
    }
    txItems.clear()
    txItems.addAll(records)
    EventBus.getDefault().post(EventMarketTx(false))
}

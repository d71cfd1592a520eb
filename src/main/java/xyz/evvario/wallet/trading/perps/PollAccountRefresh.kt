package xyz.evvario.wallet.trading.perps

import kotlinx.coroutines.delay

/**
 * Waits for an account refresh request, then drains any further queued requests.
 */
internal suspend fun pollAccountRefresh(fragment: PerpetualTradeFragment) {
    fragment.accountRefresh.receive()
    // The 250 ms wait lets a burst of requests queue up, and the drain below discards them so one
    // refresh covers the whole burst.
    delay(250L)
    while (true) {
        val drained = fragment.accountRefresh.tryReceive()
        if (!drained.isSuccess) {
            break
        }
    }
}

/*
 * Only for the current request, switches the execute button to the retry-quote label, clears the
 * trade items and posts EventMarketTx(false).
 */
package xyz.evvario.wallet.viewmodel

import org.greenrobot.eventbus.EventBus

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMarketTx

internal fun SwapMemeViewModel.showQuoteRetry(request: Long) {
    if (requests.isCurrent(request)) {
        changeExcuteBtn("quoteRetry", AppUtil.getString(R.string.spot_retry_quote))
        _tradeItems.value = emptyList()
        EventBus.getDefault().post(EventMarketTx(false))
    }
}

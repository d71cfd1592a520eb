/*
 * Installs a newly chosen market selection only while the page has focus and the request is still
 * current, and otherwise cancels with CancellationException.
 */
package xyz.evvario.wallet.viewmodel

import java.util.concurrent.CancellationException

import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel.Selection

internal fun SwapMemeViewModel.applyDefaultSelection(
    request: Long,
    current: Selection,
    chainId: String,
    contract: String,
    from: AssetBalance,
    to: AssetBalance
) {
    if (!isFocus || !requests.isCurrent(request)) {
        throw CancellationException("Market page hidden")
    }

    selection = current
    cid = chainId
    ca = contract
    // These resets drop the previous pair's limit, quote, approval, market and transaction state
    // before the new assets are set and refreshed.
    limit = ""
    mainPair = ""
    fromTime = ""
    approveData = null
    marketPrice = null
    marketToken = null
    txItems.clear()
    _fromAsset.value = from
    _toAsset.value = to
    requests.markInitialized(request)
    refreshAsset()
    refreshMode()
    startTick()
}

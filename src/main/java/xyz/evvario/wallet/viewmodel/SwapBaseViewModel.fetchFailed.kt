/*
 * Handles a failed quote fetch: after requireCurrent it drops the held swap and quote display,
 * shows a toast and sets status 2 with the routing-failure text.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance

internal suspend fun SwapBaseViewModel.fetchFailed(
    generation: Long,
    wid: String,
    mode: String,
    from: AssetBalance,
    to: AssetBalance,
    e: Exception
) {
    requireCurrent(generation, wid)
    swapItem = null
    clearQuoteDisplay()
    // Both branches set the same status, and only the toast differs: exactOut between two chain
    // "900" assets gets fixed text, and any other case gets the exception message.
    if (mode == "exactOut" && from.chainId == "900" && to.chainId == "900") {
        AppUtil.showToast(AppUtil.getString(R.string.swap_receive_target_unavailable))
        changeStatus(2, AppUtil.getString(R.string.routting_failer))
    } else {
        AppUtil.showToast(e.message.toString())
        changeStatus(2, AppUtil.getString(R.string.routting_failer))
    }
}

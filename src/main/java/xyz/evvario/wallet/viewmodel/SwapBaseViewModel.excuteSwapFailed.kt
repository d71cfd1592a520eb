/*
 * Handles a failed swap execution: after requireCurrent it clears both the preparing and executing
 * flags, drops the held swap and quote display, sets status 2 with the routing-failure text and
 * shows an error toast.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetBalance
import xyz.evvario.wallet.widgets.ToastView

internal suspend fun SwapBaseViewModel.excuteSwapFailed(
    generation: Long,
    wid: String,
    mode: String,
    from: AssetBalance,
    to: AssetBalance,
    e: Exception
) {
    requireCurrent(generation, wid)
    preparingConfirmation = false
    excuting = false
    swapItem = null
    clearQuoteDisplay()
    changeStatus(2, AppUtil.getString(R.string.routting_failer))
    // Exact-output swaps with both assets on chain "900" get a fixed message; any other failure
    // shows the exception text, or an empty string when the message is null.
    val msg = if (mode == "exactOut" && from.chainId == "900" && to.chainId == "900") {
        AppUtil.getString(R.string.swap_receive_target_unavailable)
    } else {
        e.message.orEmpty()
    }
    AppUtil.showToast(msg, ToastView.Type.ERROR)
}

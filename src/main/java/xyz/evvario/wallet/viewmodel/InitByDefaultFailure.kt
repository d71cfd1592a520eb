package xyz.evvario.wallet.viewmodel

import org.greenrobot.eventbus.EventBus
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.EventMarketTx

// Reports a failed default selection. Only for the current request: disables the execute
// button with the error message (or a retry label), clears the trade items and posts an
// unsuccessful market update.
internal class InitByDefaultFailure(
    private val viewModel: SwapMemeViewModel,
    private val request: Long,
    private val error: Exception
) {

    fun run() {
        // A stale request's failure is dropped so it cannot overwrite a newer selection's button
        // and items.
        if (viewModel.requests.isCurrent(request)) {
            // A null error message falls back to the retry label.
            viewModel.changeExcuteBtn("disable", error.message ?: AppUtil.getString(R.string.retry))
            viewModel._tradeItems.value = listOf()
            EventBus.getDefault()
                .post(EventMarketTx(false))
        }
    }
}

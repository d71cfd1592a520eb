/*
 * Switches the execute button to the quote-retry state, after requireCurrent has checked the
 * selection it was created for.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal class ReloadRetryBlock(
    private val viewModel: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
) {
    fun execute() {
        viewModel.requireCurrent(current)
        viewModel.changeExcuteBtn("quoteRetry", AppUtil.getString(R.string.spot_retry_quote))
    }
}

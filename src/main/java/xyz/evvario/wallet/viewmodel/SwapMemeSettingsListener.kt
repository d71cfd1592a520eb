/*
 * After a settings change, refreshes MEV and slippage, then reloads gas when input is empty or
 * otherwise calls refreshInput(0L).
 */
package xyz.evvario.wallet.viewmodel

internal class SwapMemeSettingsListener(private val viewModel: SwapMemeViewModel) : (Boolean) -> Unit {
    override fun invoke(settings: Boolean) {
        viewModel.refreshMev()
        viewModel.refreshSlippage()
        if (viewModel.input.isEmpty()) {
            viewModel.reloadGas()
        } else {
            viewModel.refreshInput(0L)
        }
    }
}

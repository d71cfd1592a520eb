/*
 * Empties the view model's quote failure message each time it is invoked.
 */
package xyz.evvario.wallet.viewmodel

internal class ClearQuoteFailure(private val viewModel: SendSwapViewModel) {
    operator fun invoke() {
        viewModel.quoteFailure.value = ""
    }
}

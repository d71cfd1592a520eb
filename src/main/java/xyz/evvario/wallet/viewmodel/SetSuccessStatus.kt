/*
 * Sets the view model's status to success; the quote failure message is left untouched.
 */
package xyz.evvario.wallet.viewmodel

internal class SetSuccessStatus(private val viewModel: SendSwapViewModel) {
    operator fun invoke() {
        viewModel.status.value = "success"
    }
}

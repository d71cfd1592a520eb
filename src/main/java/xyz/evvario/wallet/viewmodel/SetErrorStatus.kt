/*
 * Marks the view model's status as error and fills the quote failure message from a string
 * resource.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal class SetErrorStatus(private val viewModel: SendSwapViewModel) {
    operator fun invoke() {
        viewModel.status.value = "error"
        viewModel.quoteFailure.value =
            AppUtil.getString(R.string.swap_quote_update_failed)
    }
}

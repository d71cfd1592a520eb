/*
 * Shows the quote-update-failed message through the model's quoteFailure and changes no other
 * state.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal suspend fun sendSolQuoteUpdateFailed(model: SendSwapViewModel) {
    model.quoteFailure.value =
        AppUtil.getString(R.string.swap_quote_update_failed)
}

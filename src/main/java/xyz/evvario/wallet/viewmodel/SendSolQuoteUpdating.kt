/*
 * Flags the quote as needing a refresh and shows the updating message in quoteFailure; the
 * function is private to this file.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

private suspend fun sendSolQuoteUpdating(model: SendSwapViewModel) {
    model.quoteNeedsRefresh.value = true
    model.quoteFailure.value =
        AppUtil.getString(R.string.swap_quote_updating)
}

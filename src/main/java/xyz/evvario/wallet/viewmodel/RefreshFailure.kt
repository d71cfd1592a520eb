/*
 * Marks a quote refresh as failed with an error status and a localized update-failed message.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

private fun SendSwapViewModel.refreshFailure() {
    status.value = "error"
    quoteFailure.value = AppUtil.getString(R.string.swap_quote_update_failed)
}

/*
 * Passes AppUtil.checkAccount a callback that runs ReceiveFundsCallback for this view model.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

internal suspend fun SwapMemeViewModel.receiveFunds() {
    AppUtil.checkAccount { ReceiveFundsCallback(this)(it) }
}

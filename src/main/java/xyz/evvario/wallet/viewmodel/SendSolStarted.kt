/*
 * Starts a Solana send: sets the action label to R.string.swaping and shows the loading view.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal suspend fun sendSolStarted(model: SendSwapViewModel) {
    model.actionLabel.value = R.string.swaping
    AppUtil.showLoading()
}

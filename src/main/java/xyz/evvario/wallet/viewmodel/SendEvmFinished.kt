/*
 * Cleanup after an EVM send: hides the loading view and calls the model's releaseAction.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

internal suspend fun sendEvmFinished(model: SendSwapViewModel) {
    AppUtil.dismissLoading()
    model.releaseAction()
}

/*
 * Hides the shared loading indicator through AppUtil; nothing here is chain-specific.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

private suspend fun SendTransferViewModel.dismissEvmLoading() {
    AppUtil.dismissLoading()
}

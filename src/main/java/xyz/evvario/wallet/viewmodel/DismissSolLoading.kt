/*
 * Hides the shared loading indicator through AppUtil, exactly as the EVM variant does.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

private suspend fun SendTransferViewModel.dismissSolLoading() {
    AppUtil.dismissLoading()
}

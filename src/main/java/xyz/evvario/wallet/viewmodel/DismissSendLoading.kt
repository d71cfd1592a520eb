/*
 * Hides the shared loading indicator through AppUtil during a send.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

fun SendTransferViewModel.dismissSendLoading() {
    AppUtil.dismissLoading()
}

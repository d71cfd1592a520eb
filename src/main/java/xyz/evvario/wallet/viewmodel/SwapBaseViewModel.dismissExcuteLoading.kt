/*
 * Hides the loading indicator through AppUtil without touching any view model state.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

internal fun dismissExcuteLoading() {
    AppUtil.dismissLoading()
}

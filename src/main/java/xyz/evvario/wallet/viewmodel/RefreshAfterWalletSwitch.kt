/*
 * Refreshes the quote, then resets the button text to the swap label.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

/**
 * 钱包切换后刷新
 */
fun SwapBaseViewModel.refreshAfterWalletSwitch() {
    refreshQuote()
    btnTxt.value = AppUtil.getString(R.string.swap)
}

/*
 * Handles a fetch with too little balance: it drops the held quote and sets status 0 with the
 * not-enough text.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal suspend fun SwapBaseViewModel.fetchNotEnough(generation: Long, wid: String) {
    requireCurrent(generation, wid)
    swapItem = null
    clearQuoteDisplay()
    changeStatus(0, AppUtil.getString(R.string.bls_not_enough))
}

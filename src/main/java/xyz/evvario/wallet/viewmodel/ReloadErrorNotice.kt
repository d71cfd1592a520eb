/*
 * Reports a reload failure by setting the execute button to "disable", labelled with the error's
 * message or, when that is null, the retry string.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

internal class ReloadErrorNotice(
    private val model: SwapMemeViewModel,
    private val current: SwapMemeViewModel.Selection,
    private val error: Exception,
) {
    fun run() {
        model.requireCurrent(current)
        model.changeExcuteBtn("disable", error.message ?: AppUtil.getString(R.string.retry))
    }
}

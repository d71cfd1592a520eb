/*
 * Hides the keyboard and shows the full amounts text in a confirm dialog, then copies that same
 * text when the callback reports true; blank input shows nothing.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.R

internal object TradeAmountDetails {
    fun show(amounts: String) {
        if (amounts.isBlank()) return
        AppUtil.hideKeyboard()
        AppUtil.showConfirm(
            AppUtil.getString(R.string.aex_trade10_full_title),
            AppUtil.getString(R.string.aex_trade10_amount_display_note) + "\n\n" + amounts,
            AppUtil.getString(R.string.cancel),
            AppUtil.getString(R.string.aex_trade10_copy_amounts),
        ) { copy -> if (copy) AppUtil.copyClipboard(amounts) }
    }
}

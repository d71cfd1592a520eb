/*
 * Reports, on each call, whether the wrapped dialog is showing at that moment.
 */
package xyz.evvario.wallet.trading.perps

import androidx.appcompat.app.AlertDialog

private class IsDialogShowing(private val dialog: AlertDialog) : () -> Boolean {
    override fun invoke(): Boolean = dialog.isShowing
}

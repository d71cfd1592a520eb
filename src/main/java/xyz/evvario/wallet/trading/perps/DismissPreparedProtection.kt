/*
 * Clears a shared job reference and then closes the dialog, so the reference is already null by
 * the time dismissal runs.
 */
package xyz.evvario.wallet.trading.perps

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

private class DismissPreparedProtection(
    private val preparation: Ref.ObjectRef<Job?>,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        preparation.element = null
        dialog.dismiss()
    }
}

/*
 * Shows a protection failure message on the price field, then makes the protection inputs editable
 * again through the fragment's helper.
 */
package xyz.evvario.wallet.trading.perps

import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog

internal class ShowProtectionError(
    private val price: EditText,
    private val type: Spinner,
    private val dialog: AlertDialog
) : (String) -> Unit {
    override fun invoke(message: String) {
        price.error = message
        // The error is set first, so it is already on the field when editing is re-enabled.
        PerpetualTradeFragment.openPositionProtectionEditable(
            price,
            type,
            dialog,
            true
        )
    }
}

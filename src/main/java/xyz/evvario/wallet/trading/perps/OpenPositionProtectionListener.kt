/*
 * Spinner listener that reruns the fragment's protection fill with the same spinner, price field
 * and position each time the adapter reports a selection.
 */
package xyz.evvario.wallet.trading.perps

import android.view.View
import android.widget.EditText
import android.widget.Spinner

internal class OpenPositionProtectionListener(
    private val type: Spinner,
    private val fragment: PerpetualTradeFragment,
    private val price: EditText,
    private val position: PerpPosition
) : android.widget.AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: android.widget.AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        PerpetualTradeFragment.openPositionProtectionFill(
            type,
            fragment,
            price,
            position
        )
    }

    /**
     * A cleared selection leaves the price field as it is.
     */
    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
}

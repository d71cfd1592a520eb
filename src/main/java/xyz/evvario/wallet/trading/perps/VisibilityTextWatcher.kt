/*
 * Keeps a text view hidden while the watched text is null, empty or whitespace only, and shown
 * otherwise, updating after each edit.
 */
package xyz.evvario.wallet.trading.perps

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

internal class VisibilityTextWatcher(private val view: TextView) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(text: Editable?) {
        // For example, "  " gives GONE and "a" gives VISIBLE. GONE is used rather than INVISIBLE,
        // so the hidden view takes no layout space.
        view.visibility = if (text.isNullOrBlank())
            View.GONE else View.VISIBLE
    }
}

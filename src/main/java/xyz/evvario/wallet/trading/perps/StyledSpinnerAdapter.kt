/*
 * Spinner adapter over a mutable string list. Rows for both the closed spinner and the dropdown
 * come from the platform's simple layouts and then go through one shared styling step, so the two
 * look alike.
 */
package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import xyz.evvario.wallet.R

internal class StyledSpinnerAdapter(
    list: MutableList<String>,
    private val fragment: PerpetualTradeFragment,
    context: Context
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list) {
    init {
        // Without this, dropdown rows would reuse the closed-spinner item layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled views are styled again on every call, so reused rows keep the same look.
        return styleItem(super.getView(position, convertView, parent))
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return styleItem(super.getDropDownView(position, convertView, parent))
    }

    private fun styleItem(view: View): View {
        (view as? TextView)?.apply {
            textSize = 13f
            setTextColor(fragment.color(R.color.t1))
            // The typeface comes from the marketSource view, so binding must be available whenever
            // rows are drawn.
            typeface = fragment.binding.marketSource.typeface
        }
        view.setBackgroundColor(fragment.color(R.color.bg2))
        return view
    }
}

/*
 * Bottom popup that lists the keys of items as selectable rows and marks one row with a check.
 * keys and values are copied from the same map, so they share its iteration order and position i
 * refers to the same entry in both lists. ListAdapter renders the rows and reports the tapped
 * position back to onCreate's lambda. That lambda passes the entry's value to listener and then
 * dismisses the popup.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.clickWithTrigger

class POPMenu(
    context: Context,
    private val title: String,
    private val items: Map<String, String>,
    private val defaultSelectedKey: String? = null,
    private val listener: (key:String) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_menu
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.title).text = title
        val keys = items.keys.toList()
        val values = items.values.toList()
        // The check position is the index of defaultSelectedKey within the values list. It is -1
        // when the argument is null or not found, so no row shows a check. For example, with items
        // {"A"→"a","B"→"b"} and "b", the index is 1 and row "B" is checked.
        val defaultSelectedIndex = defaultSelectedKey?.let {
            values.indexOf(defaultSelectedKey)
        } ?: -1
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ListAdapter(keys, defaultSelectedIndex) { position ->
            val key = keys[position]
            // The listener receives the map value for the tapped row, not the title text shown in
            // the row.
            listener(items[key].toString())
            dismiss()
        }
    }

    /**
     * Holds only the titles and the checked index. Row clicks are forwarded to onItemClick, which
     * maps the position back to a map entry.
     */
    class ListAdapter(
        private val keys: List<String>,
        private val defaultSelectedIndex: Int,
        private val onItemClick: (Int) -> Unit) :
        RecyclerView.Adapter<ListAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.itemTitle)
            val checkMark: ImageView = view.findViewById(R.id.itemCheckMark)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pop_menu_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = keys[position]
            // Visibility is set on every bind, so recycled rows never keep a stale check mark.
            holder.checkMark.visibility = if (position == defaultSelectedIndex) View.VISIBLE else View.GONE
            // The captured position is the one from bind time; this is valid because the list
            // never changes after creation.
            holder.itemView.clickWithTrigger {
                onItemClick(position)
            }
        }

        /**
         * One row per key in items.
         */
        override fun getItemCount(): Int = keys.size
    }
}

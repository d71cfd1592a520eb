/*
 * Shows a bottom sheet with one row per map entry, labelled with the key. Tapping a row passes
 * that entry's value to the listener and closes the sheet.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.clickWithTrigger

class POPTradeMethod(context: Context,
                     private val title: String,
                     private val items:Map<String,String>,
                     private val selectedValue:String,
                     private val listener:(String)->Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_trade_method
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.trade_method_title).text = title
        val options = findViewById<LinearLayout>(R.id.trade_method_options)
        // Rows follow the map's iteration order. Every row whose value equals selectedValue is
        // marked selected, so no row is marked when it matches nothing.
        for((key,value) in items){
            // The row is inflated against the container without being attached, so its layout
            // params resolve before addView.
            val optView = LayoutInflater.from(context).inflate(R.layout.item_trade_method,options,false) as TextView
            optView.text = key
            optView.isSelected = value == selectedValue
            optView.clickWithTrigger {
                listener(value)
                dismiss()
            }
            options.addView(optView)
        }
    }

}

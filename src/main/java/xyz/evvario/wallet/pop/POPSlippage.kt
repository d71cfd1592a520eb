/*
 * Bottom popup for choosing the slippage setting of one chain: either auto, or a custom percentage
 * typed into a field or picked from five preset chips. On creation it reads the stored
 * "<mode>-<value>" string for chainId and restores the mode and the field. A text watcher keeps
 * the chip highlight matched to the field's text. Confirming validates and writes the setting back
 * to storage, passes the stored string to listener and dismisses.
 */
package xyz.evvario.wallet.pop

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import xyz.evvario.wallet.R
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.click
import xyz.evvario.wallet.widgets.ToastView

@AndroidEntryPoint
class POPSlippage(context: Context, val chainId: String, val listener: (String) -> Unit) : Hilt_POPSlippage(context) {
    @Inject
    lateinit var chainService: ChainService

    lateinit var auto: LinearLayout
    lateinit var fixe: LinearLayout
    lateinit var custom: LinearLayout
    lateinit var et: EditText
    lateinit var c1: TextView
    lateinit var c2: TextView
    lateinit var c3: TextView
    lateinit var c4: TextView
    lateinit var c5: TextView
    /**
     * Holds the chosen mode. The ok handler reads it to decide between saving "auto-1" and saving
     * the field's value, so every mode switch must update it.
     */
    var isAuto = true

    override fun getImplLayoutId(): Int {
        return R.layout.pop_slippage
    }

    override fun onCreate() {
        super.onCreate()
        auto = findViewById<LinearLayout>(R.id.auto)
        fixe = findViewById<LinearLayout>(R.id.fixe)
        custom = findViewById<LinearLayout>(R.id.custom)
        et = findViewById<EditText>(R.id.et)
        c1 = findViewById<TextView>(R.id.c1)
        c2 = findViewById<TextView>(R.id.c2)
        c3 = findViewById<TextView>(R.id.c3)
        c4 = findViewById<TextView>(R.id.c4)
        c5 = findViewById<TextView>(R.id.c5)
        // Presets only fill the field. The text watcher then highlights the matching chip, so the
        // highlight follows the text rather than the click.
        click(c1) {
            et.setText("1")
            et.clearFocus()
        }
        click(c2) {
            et.setText("3")
            et.clearFocus()
        }
        click(c3) {
            et.setText("5")
            et.clearFocus()
        }
        click(c4) {
            et.setText("10")
            et.clearFocus()
        }
        click(c5) {
            et.setText("15")
            et.clearFocus()
        }
        // Switching to custom shows the input row. Switching to auto hides it but keeps the field
        // text.
        click(fixe) {
            auto.setBackgroundResource(R.drawable.aex_option_unselected)
            fixe.setBackgroundResource(R.drawable.aex_option_selected)
            custom.visibility = View.VISIBLE
            et.clearFocus()
            isAuto = false
        }
        click(auto) {
            auto.setBackgroundResource(R.drawable.aex_option_selected)
            fixe.setBackgroundResource(R.drawable.aex_option_unselected)
            custom.visibility = View.GONE
            isAuto = true
        }
        // Registered before the stored setting is restored below, so the text restored there
        // already highlights its chip.
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Typing "10" maps to index 3 and highlights c4. Typing "7" maps to 5, which leaves
            // every chip unselected.
            override fun afterTextChanged(s: Editable?) {
                val idx = getIdx(et.text.toString().trim())
                select(idx)
            }
        })

        // Stored as "<mode>-<value>", e.g. "auto-1" or "custom-5"
        val source = STManager.getInstance().user.getSlippage(chainId)
        val key = source.split("-")[0]
        val value = source.split("-")[1]
        // Any mode other than "auto" is treated as custom, and its value is put into the field.
        if (key == "auto") {
            auto.setBackgroundResource(R.drawable.aex_option_selected)
            fixe.setBackgroundResource(R.drawable.aex_option_unselected)
            // In auto mode the field is reset to "1", so c1 is highlighted through the watcher
            // even though the input row stays hidden.
            et.setText("1")
            isAuto = true
            et.clearFocus()
        } else {
            auto.setBackgroundResource(R.drawable.aex_option_unselected)
            fixe.setBackgroundResource(R.drawable.aex_option_selected)
            et.setText(value)
            custom.visibility = View.VISIBLE
            isAuto = false
            et.clearFocus()
        }

        click(findViewById<View>(R.id.ok)) {
            if (isAuto) {
                STManager.getInstance().user.setSlippage(chainId, "auto-1")
            } else {
                val value = et.text.toString().trim()
                try {
                    // A custom value must parse as a BigDecimal and be at most 50. "50" passes and
                    // "50.1" is rejected. A parse failure shows the exception message and leaves
                    // the popup open.
                    if (BigDecimal(value) > BigDecimal(50)) {
                        AppUtil.showToast(context.getString(R.string.max_50), ToastView.Type.ERROR)
                        return@click
                    }
                } catch (e: Exception) {
                    AppUtil.showToast(e.message.toString(), ToastView.Type.ERROR)
                    return@click
                }
                STManager.getInstance().user.setSlippage(chainId, "custom-$value")
            }
            // The listener receives the re-read stored string, such as "custom-5", not the bare
            // number.
            listener(STManager.getInstance().user.getSlippage(chainId))
            dismiss()
        }
    }

    /**
     * Matches exact strings only. "5.0" or "05" map to 5, which means no chip, even though they
     * are numerically equal to a preset.
     */
    fun getIdx(value: String): Int {
        return when (value) {
            "1" -> 0
            "3" -> 1
            "5" -> 2
            "10" -> 3
            "15" -> 4
            else -> 5
        }
    }

    /**
     * Resets all five chips and then highlights at most one. An idx outside 0–4 leaves them all
     * unselected.
     */
    fun select(idx: Int) {
        c1.setBackgroundResource(R.drawable.aex_option_unselected)
        c2.setBackgroundResource(R.drawable.aex_option_unselected)
        c3.setBackgroundResource(R.drawable.aex_option_unselected)
        c4.setBackgroundResource(R.drawable.aex_option_unselected)
        c5.setBackgroundResource(R.drawable.aex_option_unselected)
        when (idx) {
            0 -> c1.setBackgroundResource(R.drawable.aex_option_selected)
            1 -> c2.setBackgroundResource(R.drawable.aex_option_selected)
            2 -> c3.setBackgroundResource(R.drawable.aex_option_selected)
            3 -> c4.setBackgroundResource(R.drawable.aex_option_selected)
            4 -> c5.setBackgroundResource(R.drawable.aex_option_selected)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 70% of the screen height, so a 2000 px screen gives 1400.
        return (XPopupUtils.getScreenHeight(context) * .7f).toInt()
    }
}

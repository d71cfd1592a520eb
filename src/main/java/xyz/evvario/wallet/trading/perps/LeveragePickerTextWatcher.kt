/*
 * Maps typed leverage onto a zero-based slider, and skips the update while a shared syncing flag
 * is set.
 */
package xyz.evvario.wallet.trading.perps

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.SeekBar
import kotlin.jvm.internal.Ref

private class LeveragePickerTextWatcher(
    private val syncing: Ref.BooleanRef,
    private val value: EditText,
    private val maximum: Int,
    private val slider: SeekBar
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(value: Editable?) {
        if (!syncing.element) {
            // Reads the field rather than the Editable argument. Non-numbers and values outside
            // 1..maximum are ignored, so typing 5 sets progress 4.
            this.value.text.toString().toIntOrNull()
                ?.takeIf { it in 1..maximum }
                ?.let { slider.progress = it - 1 }
        }
    }
}

/*
 * Copies the user's seek bar position into a text field and raises a shared flag while writing it.
 */
package xyz.evvario.wallet.trading.perps

import android.widget.EditText
import android.widget.SeekBar
import kotlin.jvm.internal.Ref

/**
 * Listens for seek bar changes and updates the text field accordingly.
 */
class LeveragePickerSeekBarListener(
    private val syncing: Ref.BooleanRef,
    private val value: EditText,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        bar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // Only user drags are copied; progress set by code leaves the field untouched.
        if (!fromUser) {
            return
        }
        // syncing is true only while setText runs, so code reading the shared flag sees this text
        // change as coming from the bar.
        syncing.element = true
        // Shown value is progress plus one: progress 0 shows 1, and progress 9 shows 10.
        value.setText((progress + 1).toString())
        syncing.element = false
    }

    override fun onStartTrackingTouch(bar: SeekBar) = Unit

    override fun onStopTrackingTouch(bar: SeekBar) = Unit
}

/*
 * A vertical control that reports a chosen share of 0 to 100 through onPercent, using a SeekBar
 * above a row of four preset labels for 25, 50, 75 and 100. A touch drag reports once, when the
 * touch ends, while key and accessibility changes report at once. Tapping a preset moves the
 * slider and reports that preset. select moves the slider without reporting, because programmatic
 * changes arrive with fromUser false.
 */
package xyz.evvario.wallet.trading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import xyz.evvario.wallet.R

class TradeAmountPercentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Receives values in 0..100; while null, changes are only shown, not reported.
     */
    var onPercent: ((Int) -> Unit)? = null
    private val slider = SeekBar(context).apply {
        max = 100
        contentDescription = context.getString(R.string.x_amount_percent_label)
    }
    private val labels = mutableListOf<TextView>()
    init {
        orientation = VERTICAL
        // Keep the parent from intercepting touches while the slider is being dragged.
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // True between the start and end of a touch drag, so intermediate progress during the
            // drag is not reported.
            private var dragging = false
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                paint(progress)
                // User changes made without a touch drag (keys, accessibility) report at once.
                if (fromUser && !dragging) onPercent?.invoke(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                onPercent?.invoke(slider.progress)
            }
        })
        addView(slider, LayoutParams(LayoutParams.MATCH_PARENT, dp(28)))
        val row = LinearLayout(context)
        listOf(25, 50, 75, 100).forEach { percent ->
            val label = TextView(context).apply {
                text = "$percent%"
                textSize = 11f
                gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                contentDescription = context.getString(R.string.x_amount_percent_preset, percent)
                setBackgroundResource(android.R.drawable.list_selector_background)
                setOnClickListener { select(percent); onPercent?.invoke(percent) }
            }
            labels += label
            // Equal weights split the row evenly between the presets.
            row.addView(label, LayoutParams(0, dp(32), 1f))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, dp(32)))
        clearSelection()
    }
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
    /**
     * Clamps input, so 140 becomes 100. paint is called directly because the listener does not run
     * when the progress is unchanged.
     */
    fun select(percent: Int) { slider.progress = percent.coerceIn(0, 100); paint(slider.progress) }
    fun clearSelection() = select(0)
    /**
     * Label i stands for (i + 1) * 25, so progress 50 gives the second label t1 and the others t4.
     * Any value off a preset dims all four.
     */
    private fun paint(percent: Int) = labels.forEachIndexed { i, label ->
        label.setTextColor(context.getColor(if (percent == (i + 1) * 25) R.color.t1 else R.color.t4))
    }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        slider.isEnabled = enabled
        labels.forEach { it.isEnabled = enabled }
        alpha = if (enabled) 1f else 0.40f
    }
}

package xyz.evvario.wallet.trading

import android.widget.TextView

// Apply a market-data label only when it changed, so unchanged values don't trigger a repaint.
fun TextView.updateMarketText(value: String) {
    if (text.toString() != value) text = value
}

/**
 * Skips setTextColor when the color already matches, like the text update above.
 */
fun TextView.updateMarketColor(value: Int) {
    if (currentTextColor != value) setTextColor(value)
}

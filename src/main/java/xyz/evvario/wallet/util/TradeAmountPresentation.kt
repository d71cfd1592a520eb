/*
 * Builds a short and an exact plain string for one amount. Thresholds pick scaling with a T, B or
 * M suffix; amounts of one and above get comma grouping with two cut decimals, and
 * CompactTokenAmount handles amounts below one.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/** Presents an exact arbitrary-precision amount while preserving a deliberate full-value view. */
internal object TradeAmountPresentation {
    data class Display(val compact: String, val full: String, val abbreviated: Boolean)

    fun of(amount: BigDecimal): Display {
        val full = amount.stripTrailingZeros().toPlainString()
        val abs = amount.abs()
        val compact = when {
            abs >= BigDecimal("1000000000000") -> scaled(amount, 12, "T")
            abs >= BigDecimal("1000000000") -> scaled(amount, 9, "B")
            abs >= BigDecimal("1000000") -> scaled(amount, 6, "M")
            abs >= BigDecimal.ONE -> grouped(amount.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString())
            else -> CompactTokenAmount.format(amount)
        }
        /**
         * The flag is set only when the short form, with commas removed, differs from the full
         * value: 1234.5 gives "1,234.5" (false), while 1234.567 gives "1,234.56" (true).
         */
        return Display(compact, full, compact.replace(",", "") != full)
    }

    fun of(raw: String): Display? = raw.toBigDecimalOrNull()?.let(::of)

    /**
     * Divides to 12 significant digits, cut toward zero; a paid amount of zero or less gives a
     * dash.
     */
    fun referenceRate(received: BigDecimal, paid: BigDecimal): String =
        if (paid.signum() <= 0) "—" else of(received.divide(paid, MathContext(12, RoundingMode.DOWN))).compact

    /**
     * 1234567890 with 9 places becomes 1.23456789, is cut to 1.23 and shows as "1.23B".
     */
    private fun scaled(amount: BigDecimal, places: Int, suffix: String): String =
        amount.movePointLeft(places).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + suffix

    private fun grouped(value: String): String {
        val parts = value.split('.', limit = 2)
        // Reversing, chunking by three and reversing again groups digits from the right: "1234567"
        // becomes "1,234,567".
        val digits = parts[0].removePrefix("-").reversed().chunked(3).joinToString(",").reversed()
        return (if (parts[0].startsWith('-')) "-" else "") + digits + if (parts.size == 2) ".${parts[1]}" else ""
    }
}

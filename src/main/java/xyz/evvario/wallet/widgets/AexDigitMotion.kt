package xyz.evvario.wallet.widgets

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow

/**
 * Digit roller motion: each digit takes the shortest travel to its target on the ×10 ring
 * (09→00 rolls forward instead of back nine steps), eases out over the roll time, and every
 * character of a value gets a stable key.
 */
object AexDigitMotion {
    const val ROLL_MS = 900f
    const val TOTAL_MS = 980L

    fun destination(from: Float, digit: Int): Float {
        // The candidates lie in the decade of from and in both neighbours. From 9 toward 0, the
        // candidates are 0, -10 and 10, so 10 wins and the digit rolls forward.
        val base = floor(from / 10f) * 10f
        return listOf(base + digit, base + digit - 10f, base + digit + 10f)
            .minBy { abs(it - from) }
    }

    fun ease(elapsed: Float, delay: Float = 0f): Float {
        // Before the delay this gives 0, and from delay + ROLL_MS onward it gives 1. At t = 0.5
        // the cubic ease-out gives 0.875.
        val t = ((elapsed - delay) / ROLL_MS).coerceIn(0f, 1f)
        return 1f - (1f - t).pow(3)
    }

    /**
     * Key per string index: integer digits are counted from the right, fraction digits from
     * the decimal point, and leading/trailing characters by position.
     */
    fun keys(value: String): List<String> {
        val firstDigit = value.indexOfFirst { it in '0'..'9' }
        val lastDigit = value.indexOfLast { it in '0'..'9' }
        // A value with no digits gets no keys at all, not one key per character.
        if (firstDigit < 0) return emptyList()
        // A '.' counts only between digits. Otherwise every digit belongs to the integer part.
        val decimal = value.indexOf('.', firstDigit).takeIf { it in firstDigit..lastDigit }
            ?: (lastDigit + 1)
        return ArrayList<String>(value.length).apply {
            repeat(value.length) { add("") }
            var integerIndex = 0
            var position = decimal - 1
            // For "$1,234.5" the keys are p0:$, i3, g3:,, i2, i1, i0, decimal, f0. Counting from
            // the right keeps the keys stable as the number grows.
            while (position >= firstDigit) {
                // Separators in the integer part are keyed by the number of digits to their right.
                this[position] = if (value[position] in '0'..'9') {
                    "i${integerIndex++}"
                } else {
                    "g$integerIndex:${value[position]}"
                }
                position--
            }
            if (decimal <= lastDigit) {
                this[decimal] = "decimal"
                for (i in decimal + 1..lastDigit) this[i] = "f${i - decimal - 1}"
            }
            for (i in 0 until firstDigit) this[i] = "p$i:${value[i]}"
            // Suffix positions start at 1, counted after the last digit.
            for (i in lastDigit + 1 until value.length) this[i] = "s${i - lastDigit}:${value[i]}"
        }
    }
}

package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Short display of a token amount: a run of four or more zeros after the point is written as a
 * subscript count, e.g. 0.00000123 gives "0.0₅123". At most four significant digits are kept,
 * truncated toward zero.
 */
object CompactTokenAmount {
    private const val DIGITS = 4
    private const val SUBSCRIPTS = "₀₁₂₃₄₅₆₇₈₉"

    fun format(amount: BigDecimal): String {
        if (amount.signum() == 0) return "0"
        val sign = if (amount.signum() < 0) "-" else ""
        val abs = amount.abs()
        if (abs >= BigDecimal.ONE) {
            return sign + abs.setScale(DIGITS, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }
        // Zeros between the point and the first significant digit.
        val zeros = abs.scale() - abs.precision()
        val significant = abs.movePointRight(zeros + DIGITS).setScale(0, RoundingMode.DOWN)
            .toPlainString().trimEnd('0')
        if (zeros < DIGITS) return sign + "0." + "0".repeat(zeros) + significant
        return sign + "0.0" + zeros.toString().map { SUBSCRIPTS[it - '0'] }.joinToString("") + significant
    }
}

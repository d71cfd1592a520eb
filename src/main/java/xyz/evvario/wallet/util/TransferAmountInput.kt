/*
 * Keypad-style amount editing, plus conversion to a maximum spendable string and to an integer
 * atomic amount, all limited to 0 to 255 decimals.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/** Editing and conversion rules for transfer amounts. */
object TransferAmountInput {

    fun edit(current: String, key: Char, decimals: Int): String {
        if (decimals !in 0..255) return current
        // '-' works as backspace: "12" becomes "1", and a single character becomes "0".
        if (key == '-') return if (current.length > 1) current.dropLast(1) else "0"
        if (key !in '0'..'9' && key != '.') return current
        if (key == '.' && (decimals == 0 || current.contains('.'))) return current
        val dot = current.indexOf('.')
        // Blocks digits past the allowed decimals, so "1.23" with 2 decimals ignores any further
        // digit.
        if (dot >= 0 && current.length - dot - 1 >= decimals) return current
        return if (current == "0" && key != '.') key.toString() else current + key
    }

    fun maximum(balance: BigDecimal, reservedFee: BigDecimal, decimals: Int): String? {
        if (decimals !in 0..255 || balance.signum() < 0 || reservedFee.signum() < 0) return null
        return balance.subtract(reservedFee)
            .setScale(decimals, RoundingMode.DOWN)
            .takeIf { it.signum() > 0 }
            ?.stripTrailingZeros()
            ?.toPlainString()
    }

    fun atomic(amount: String, decimals: Int): BigInteger? {
        if (decimals !in 0..255) return null
        return amount.toBigDecimalOrNull()
            ?.takeIf { it.signum() > 0 }
            ?.let { value ->
                runCatching { value.movePointRight(decimals).toBigIntegerExact() }.getOrNull()
            }
    }
}

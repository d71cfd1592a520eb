/*
 * Accepts only amounts above zero and takes a fraction of a balance, cut toward zero; 1.2345 ×
 * "0.5" at 2 decimals gives "0.61".
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.RoundingMode

internal object TradeAmountInput {
    fun positiveAmount(value: String): BigDecimal? = value.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }

    fun fraction(balance: BigDecimal, fraction: String, decimals: Int): String =
        balance.multiply(BigDecimal(fraction)).setScale(decimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}

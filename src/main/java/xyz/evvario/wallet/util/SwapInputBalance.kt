/*
 * Checks whether a balance covers a swap's input in raw units. The amount to cover is maximumRaw
 * when it is given, otherwise quotedRaw, and it may not be below the quote. Malformed or negative
 * input, or a balance with more decimals than allowed, returns false. Balance 1.5, decimals "6"
 * and quote "1000000" give 1500000 ≥ 1000000, so true.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger

object SwapInputBalance {
    fun covers(
        balance: BigDecimal,
        decimals: String,
        quotedRaw: String,
        maximumRaw: String?,
    ): Boolean =
        try {
            val places = decimals.toInt()
            require(places in 0..255)
            val quoted = units(quotedRaw)
            require(quoted.signum() > 0)
            val upstream = maximumRaw
                ?.takeIf { it.isNotBlank() }
                ?.let(::units)
                ?: quoted
            require(upstream >= quoted)
            balance.signum() >= 0 && balance.movePointRight(places).toBigIntegerExact() >= upstream
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArithmeticException) {
            false
        }

    private fun units(value: String): BigInteger {
        require(value.length in 1..256 && value.all { it in '0'..'9' })
        return BigInteger(value)
    }
}

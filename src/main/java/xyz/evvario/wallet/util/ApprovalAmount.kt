/*
 * Turns a decimal amount string into an integer count of the token's smallest unit, limited to 256
 * bits.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger

object ApprovalAmount {
    fun exactTrade(input: String, decimals: Int): BigInteger {
        val value = parse(input, decimals, "")
        require(input.isNotEmpty() && value.signum() > 0) { "请输入有效的交易数量" }
        return value
    }

    fun parse(input: String, decimals: Int, unlimitedLabel: String): BigInteger {
        // A matching label yields 2^256 − 1, the largest 256-bit value.
        if (input == unlimitedLabel) return BigInteger.ONE.shiftLeft(256).subtract(BigInteger.ONE)
        require(decimals in 0..36 && input.matches(Regex("[0-9]+(?:\\.[0-9]+)?"))) { "请输入完整的授权数量" }
        // For example, "1.5" with decimals 6 gives 1500000; more fraction digits than decimals
        // makes toBigIntegerExact throw.
        return BigDecimal(input).movePointRight(decimals).toBigIntegerExact()
            .also { require(it.signum() >= 0 && it.bitLength() <= 256) { "授权数量超出范围" } }
    }
}

/*
 * Works out the smallest size for a perp order that reaches a notional of 10 at a given price,
 * rounded up to the market's size decimals. `check` sorts a proposed size into the first issue it
 * hits, and `requireValid` turns that issue into an `IllegalArgumentException` with a user-facing
 * message.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import java.math.RoundingMode

internal object PerpOrderMinimum {
    val notional: BigDecimal = BigDecimal.TEN

    fun minimumSize(price: BigDecimal, sizeDecimals: Int): BigDecimal {
        require(price.signum() > 0 && sizeDecimals in 0..6)
        // Rounding up keeps size × price at or above 10. For example, price 3 with 2 decimals
        // gives 3.333… rounded up to 3.34.
        return notional.divide(price, sizeDecimals, RoundingMode.CEILING).stripTrailingZeros()
    }

    fun check(size: BigDecimal, price: BigDecimal?, sizeDecimals: Int, reduceOnly: Boolean): Check {
        require(sizeDecimals in 0..6)
        val step = BigDecimal.ONE.movePointLeft(sizeDecimals)
        // A null or non-positive price gives no minimum, so the below-minimum test is then
        // skipped.
        val minimum = price?.takeIf { it.signum() > 0 }?.let { minimumSize(it, sizeDecimals) }
        val issue = when {
            size.signum() <= 0 -> Issue.NON_POSITIVE
            // Trailing zeros don't count, so 1.230 passes with 2 decimals. A negative scale such
            // as 1E+1 is treated as 0.
            size.stripTrailingZeros().scale().coerceAtLeast(0) > sizeDecimals -> Issue.PRECISION
            // Reduce-only orders are exempt from the notional minimum.
            !reduceOnly && minimum != null && size < minimum -> Issue.BELOW_MINIMUM
            else -> null
        }
        return Check(issue, minimum, step)
    }

    fun requireValid(size: BigDecimal, price: BigDecimal?, sizeDecimals: Int, reduceOnly: Boolean, symbol: String) {
        val check = check(size, price, sizeDecimals, reduceOnly)
        // With no issue, the method returns without throwing.
        val message = when (check.issue ?: return) {
            Issue.NON_POSITIVE -> "数量必须大于零"
            Issue.PRECISION -> "数量步长为 ${check.step.toPlainString()} $symbol"
            Issue.BELOW_MINIMUM -> "开仓名义金额至少为 10，当前最少 ${check.minimumSize?.toPlainString()} $symbol"
        }
        throw IllegalArgumentException(message)
    }

    enum class Issue { NON_POSITIVE, PRECISION, BELOW_MINIMUM }
    data class Check(val issue: Issue?, val minimumSize: BigDecimal?, val step: BigDecimal)
}

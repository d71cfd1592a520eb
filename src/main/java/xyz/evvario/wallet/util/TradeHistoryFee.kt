/*
 * Converts a USD fee with a currency written as "prefix_rate" and shows four grouped decimals.
 * With "X_0.5", a fee of 2 shows as "X1.0000" and a fee of 0.0001 shows as "<X0.0001". Bad input
 * gives a dash.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.text.DecimalFormat

internal object TradeHistoryFee {
    private val minimum = BigDecimal("0.0001")

    fun format(feeUsd: BigDecimal, currency: String): String {
        val parts = currency.split("_", limit = 2)
        val rate = parts.getOrNull(1)?.toBigDecimalOrNull()
        if (feeUsd.signum() < 0 || parts.firstOrNull().isNullOrEmpty() || rate == null || rate.signum() <= 0) return "—"
        val converted = feeUsd.multiply(rate)
        val formatter = DecimalFormat("####,##0.0000")
        if (converted.signum() > 0 && converted < minimum) return "<" + parts[0] + formatter.format(minimum)
        return parts[0] + formatter.format(converted)
    }
}

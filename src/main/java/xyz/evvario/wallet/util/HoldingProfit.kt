/*
 * Derives average buy price, profit and percent profit for a holding from trade totals, as plain
 * decimal strings, or null for inconsistent inputs.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.RoundingMode

object HoldingProfit {
    data class Result(val averageBuyPrice: String, val profit: String, val percent: String)

    fun calculate(
        balance: BigDecimal,
        balanceValue: BigDecimal,
        bought: BigDecimal,
        boughtValue: BigDecimal,
        sold: BigDecimal,
        soldValue: BigDecimal,
        allTradesPriced: Boolean
    ): Result? {
        /**
         * compareTo ignores scale, so a balance of 1.0 matches bought minus sold of 1.
         */
        if (!allTradesPriced || bought <= BigDecimal.ZERO || boughtValue <= BigDecimal.ZERO ||
            balance < BigDecimal.ZERO || balanceValue < BigDecimal.ZERO || sold < BigDecimal.ZERO || soldValue < BigDecimal.ZERO ||
            balance.compareTo(bought.subtract(sold)) != 0
        ) return null

        /**
         * Current value plus sale proceeds minus cost: buying 2 for 100, selling 1 for 70 and
         * holding 1 worth 60 gives profit 30, average 50 and percent 30.
         */
        val profit = balanceValue.add(soldValue).subtract(boughtValue)
        return Result(
            boughtValue.divide(bought, 12, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(),
            profit.stripTrailingZeros().toPlainString(),
            profit.multiply(BigDecimal(100)).divide(boughtValue, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        )
    }
}

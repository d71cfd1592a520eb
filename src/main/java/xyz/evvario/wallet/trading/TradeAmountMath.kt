package xyz.evvario.wallet.trading

import java.math.BigDecimal
import java.math.RoundingMode

object TradeAmountMath {
    // Share of the available balance, rounded half up and clamped to 0..100.
    fun percent(amount: BigDecimal?, available: BigDecimal?): Int = when {
        // Null, zero or negative inputs read as 0%.
        amount == null || available == null || amount.signum() <= 0 || available.signum() <= 0 -> 0
        amount >= available -> 100
        else -> amount.multiply(BigDecimal(100))
            .divide(available, 0, RoundingMode.HALF_UP)
            .toInt()
            .coerceIn(0, 100)
    }
    /**
     * Truncates to the given decimals so the portion never exceeds the balance, and a negative
     * balance gives zero. E.g. 10.5 at 33% with 2 decimals is 3.46.
     */
    fun portion(available: BigDecimal, percent: Int, decimals: Int): BigDecimal {
        require(percent in 0..100 && decimals in 0..18)
        return available.max(BigDecimal.ZERO)
            .multiply(BigDecimal.valueOf(percent.toLong()))
            .divide(BigDecimal(100), decimals, RoundingMode.DOWN)
            .stripTrailingZeros()
    }
    // margin = notional / leverage. The entry fee is added to the per-unit requirement before the
    // quantity is truncated to the given precision.
    fun perpMaximum(
        available: BigDecimal,
        price: BigDecimal,
        leverage: Int,
        fee: BigDecimal,
        providerMaximum: BigDecimal?,
        decimals: Int
    ): BigDecimal {
        require(price.signum() > 0 && leverage > 0 && fee.signum() >= 0)
        // The margin part is rounded up so the result never exceeds what the balance covers.
        val marginPerUnit = price.divide(BigDecimal.valueOf(leverage.toLong()), 24, RoundingMode.UP)
            .add(price.multiply(fee))
        // E.g. 100 available, price 50, leverage 10, fee 0.001: 5.05 per unit, so 19.80 at two
        // decimals.
        val walletMaximum = available.max(BigDecimal.ZERO)
            .divide(marginPerUnit, decimals, RoundingMode.DOWN)
        // A negative provider cap counts as zero, and a null cap leaves the wallet maximum.
        val capped = providerMaximum?.max(BigDecimal.ZERO)?.let { walletMaximum.min(it) } ?: walletMaximum
        return capped.setScale(decimals, RoundingMode.DOWN).stripTrailingZeros()
    }
}

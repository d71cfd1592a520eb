/*
 * Turns a typed decimal amount into raw token units, bounded by a non-negative raw balance.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal
import java.math.BigInteger

data class StockSendAmount(
    val units: StockTokenUnits,
    val balance: BigInteger,
) {
    init {
        require(balance.signum() >= 0)
    }

    val available: BigDecimal
        get() = units.display(balance)

    fun raw(amount: String): BigInteger {
        // Only plain digits with an optional fraction are accepted. "1.50" with 1 decimal passes,
        // because trailing zeros are stripped before the scale check.
        require(amount.length in 1..32 && amount.matches(Regex("[0-9]+(?:\\.[0-9]+)?")))
        val value = BigDecimal(amount)
        require(
            value.signum() > 0 &&
                value <= available &&
                value.stripTrailingZeros().scale() <= units.decimals,
        )
        // An amount equal to the full available value sends balance exactly, without going through
        // units.raw.
        val raw = if (value.compareTo(available) == 0) balance else units.raw(amount)
        require(raw.signum() > 0 && raw <= balance)
        return raw
    }
}

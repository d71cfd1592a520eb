/*
 * Converts between raw token integers and display amounts using a decimals count and a multiplier
 * read from token info JSON. parse chooses the current or new scaled multiplier by time and throws
 * on interest-bearing tokens; display and raw apply the decimal shift and multiplier in opposite
 * directions, both rounding down.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import org.json.JSONObject

data class StockTokenUnits(val decimals: Int, val multiplier: BigDecimal = BigDecimal.ONE) {
    init { require(decimals in 0..18 && multiplier.signum() > 0 &&
        multiplier.precision() <= 40 && multiplier.scale() in -18..30) }

    /**
     * Example: decimals 2, multiplier 1.5, raw 101 gives 1.01 × 1.5 = 1.515, cut to 1.51.
     */
    fun display(raw: BigInteger): BigDecimal = BigDecimal(raw)
        .movePointLeft(decimals).multiply(multiplier)
        .setScale(decimals, RoundingMode.DOWN).stripTrailingZeros()

    fun raw(text: String): BigInteger {
        require(text.length in 1..32 && text.matches(Regex("[0-9]+(?:\\.[0-9]+)?")))
        val exact = BigDecimal(text)
        // Input with more fractional digits than decimals is rejected rather than rounded.
        require(exact.signum() > 0 && exact.stripTrailingZeros().scale() <= decimals)
        // Example: "3" with decimals 2 and multiplier 1.5 gives 300 / 1.5 = 200 raw units.
        return JupiterStockOrder.units(
            exact.movePointRight(decimals).divide(multiplier, 0, RoundingMode.DOWN).toPlainString())
    }

    companion object {
        fun parse(info: JSONObject, nowSeconds: Long = System.currentTimeMillis() / 1000): StockTokenUnits {
            val extensions = info.optJSONArray("extensions")
            var multiplier = BigDecimal.ONE
            var found = false
            repeat(extensions?.length() ?: 0) { i ->
                val entry = extensions!!.getJSONObject(i)
                check(entry.getString("extension") != "interestBearingConfig") { "Unsupported time-based token units" }
                if (entry.getString("extension") == "scaledUiAmountConfig") {
                    // A second scaledUiAmountConfig entry fails the check.
                    check(!found); found = true
                    val state = entry.getJSONObject("state")
                    // the new multiplier applies once its effective time has been reached
                    val effective = state.getLong("newMultiplierEffectiveTimestamp")
                    multiplier = BigDecimal(state.getString(if (nowSeconds >= effective) "newMultiplier" else "multiplier"))
                }
            }
            return StockTokenUnits(info.getInt("decimals"), multiplier)
        }
    }
}

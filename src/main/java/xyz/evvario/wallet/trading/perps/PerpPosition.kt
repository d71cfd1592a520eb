/*
 * Models one open perpetual position read from JSON, where the sign of the size gives the
 * direction, and builds orders that reduce it. parse checks every numeric field before
 * constructing the object; closeSize turns a percentage into a rounded quantity, which closeInput
 * then turns into an order on the opposite side.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONException
import org.json.JSONObject
import xyz.evvario.wallet.util.PerpetualMarketParser

data class PerpPosition(
    val symbol: String,
    val signedSize: BigDecimal,
    val entryPrice: BigDecimal,
    val unrealizedPnl: BigDecimal,
    val returnOnEquity: BigDecimal,
    val marginUsed: BigDecimal,
    val liquidationPrice: BigDecimal?,
    val leverage: Int,
    val cross: Boolean
) {
    val size: BigDecimal get() = signedSize.abs()
    val isLong: Boolean get() = signedSize.signum() > 0

    fun closeSize(percent: Int, sizeDecimals: Int): BigDecimal {
        require(percent in 1..100 && sizeDecimals in 0..6)
        // Rounds down so the close never exceeds the requested share. For example, size 1.2345 at
        // 25% with 2 decimals gives 0.308625, cut to 0.30 and returned as 0.3. A result that
        // rounds to zero is rejected.
        return size.multiply(BigDecimal(percent)).movePointLeft(2).setScale(sizeDecimals, RoundingMode.DOWN).stripTrailingZeros().also {
            require(it.signum() > 0) { "该比例小于数量步长，请提高平仓比例" }
        }
    }

    fun closeInput(quantity: BigDecimal): PerpOrderInput {
        PerpOrderStateGuard.requirePositionReduction(signedSize, !isLong, quantity)
        // The side flag is the opposite of the position's direction, and the quantity is sent as a
        // plain string with no exponent or trailing zeros.
        return PerpOrderInput(symbol, !isLong, quantity.stripTrailingZeros().toPlainString(), null, true, leverage, true)
    }

    companion object {
        // Reads a plain decimal string field of at most 80 characters.
        private fun decimal(value: JSONObject, field: String) = value.getString(field).let {
            require(it.length in 1..80 && it.matches(Regex("-?[0-9]+(?:\\.[0-9]+)?")))
            BigDecimal(it)
        }

        @Throws(JSONException::class)
        fun parse(value: JSONObject): PerpPosition = value.run {
            val symbol = getString("coin")
            require(PerpetualMarketParser.isValidCoin(symbol))
            val size = decimal(this, "szi")
            val price = decimal(this, "entryPx")
            val margin = decimal(this, "marginUsed")
            val leverage = getJSONObject("leverage")
            val type = leverage.getString("type")
            val multiplier = leverage.getInt("value")
            val liquidation = if (isNull("liquidationPx")) null else decimal(this, "liquidationPx")
            // A zero size is rejected, so every parsed position has a direction. Failed checks
            // throw IllegalArgumentException, while missing fields throw JSONException.
            require(size.signum() != 0 && price.signum() > 0 && margin.signum() >= 0 &&
                (liquidation == null || liquidation.signum() > 0) && type in setOf("cross", "isolated") && multiplier in 1..1000)
            PerpPosition(symbol, size, price, decimal(this, "unrealizedPnl"), decimal(this, "returnOnEquity"),
                margin, liquidation, multiplier, type == "cross")
        }
    }
}

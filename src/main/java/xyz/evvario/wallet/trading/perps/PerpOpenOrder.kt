/*
 * Parses one resting-order JSON object into a PerpOpenOrder, rejecting bad input by throwing
 * rather than returning null. parse checks the side and decimal fields through parseDecimal, then
 * derives kind from isTrigger and orderType.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal

import org.json.JSONObject

/**
 * A resting order.
 */
data class PerpOpenOrder(
    val symbol: String,
    val orderId: Long,
    val isBuy: Boolean,
    val size: BigDecimal,
    val limitPrice: BigDecimal,
    val triggerPrice: BigDecimal?,
    val reduceOnly: Boolean,
    val kind: Kind
) {
    enum class Kind { LIMIT, TAKE_PROFIT, STOP_LOSS, TRIGGER }

    companion object {
        /** Unsigned decimal without sign or exponent. */
        private val POSITIVE_DECIMAL =
            Regex("[0-9]+(?:\\.[0-9]+)?")

        /**
         * Throws IllegalArgumentException unless the value has 1 to 80 characters of digits with
         * an optional fraction, so "-1", "1e5" and ".5" are refused.
         */
        private fun parseDecimal(json: JSONObject, key: String): BigDecimal {
            val raw = json.getString(key)
            require(raw.length in 1..80 && POSITIVE_DECIMAL.matches(raw))
            return BigDecimal(raw)
        }

        fun parse(value: JSONObject): PerpOpenOrder {
            val side = value.getString("side")
            // Only "B" (buy) or "A" (sell) pass; any other value throws.
            require(side in setOf("B", "A"))

            val isTrigger = value.optBoolean("isTrigger")
            val orderType = value.optString("orderType")
            val coin = value.getString("coin")
            val oid = value.getLong("oid")
            val isBuy = side == "B"
            val size = parseDecimal(value, "sz")
            val limit = parseDecimal(value, "limitPx")
            // triggerPx is read only for trigger orders, so it may be absent otherwise.
            val trigger = if (isTrigger) parseDecimal(value, "triggerPx") else null
            val reduceOnly = value.optBoolean("reduceOnly")

            // A non-trigger order is LIMIT whatever its orderType; a trigger with "Stop Market"
            // becomes STOP_LOSS.
            val kind = when {
                !isTrigger -> Kind.LIMIT
                orderType.startsWith("Take Profit", ignoreCase = true) ->
                    Kind.TAKE_PROFIT
                orderType.startsWith("Stop", ignoreCase = true) ->
                    Kind.STOP_LOSS
                else -> Kind.TRIGGER
            }

            return PerpOpenOrder(
                coin, oid, isBuy, size, limit, trigger,
                reduceOnly, kind
            )
        }
    }
}

/*
 * Turns an exchange response and a fill list for a "tp" or "sl" order into display text plus known
 * and filled flags. It checks that the returned order has the expected coin, the cloid
 * (case-insensitive) and reduce-only set. It then keeps only fills with the same oid, coin and
 * side and a positive size, and maps the order status to a phrase.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

internal object PerpProtectionReceipt {
  fun read(
    kind: String,
    cloid: String,
    symbol: String,
    response: JSONObject,
    fills: JSONArray,
  ): Result {
    require(kind in setOf("tp", "sl"))
    val kindLabel = if (kind == "tp") "止盈" else "止损"
    if (response.optString("status") != "order") {
      // Any top-level status other than "order" gives an unknown, unfilled result without reading
      // the body.
      return Result("$kindLabel：结果待确认", known = false, filled = false)
    }
    val data = response.getJSONObject("order")
    val order = data.getJSONObject("order")
    check(
      order.getString("coin") == symbol &&
        order.optString("cloid").equals(cloid, ignoreCase = true) &&
        order.getBoolean("reduceOnly")
    ) { "止盈止损回执与原订单不匹配" }
    val oid = order.getLong("oid")
    val status = data.getString("status")
    val execution = List(fills.length(), fills::getJSONObject)
      .filter {
        it.getLong("oid") == oid &&
          it.getString("coin") == symbol &&
          it.getString("side") == order.getString("side") &&
          BigDecimal(it.getString("sz")) > BigDecimal.ZERO
      }
      .joinToString("\n") {
        "成交 ${it.getString("sz")} @ ${it.getString("px")}；手续费 " +
          "${it.getString("fee")} ${it.getString("feeToken")}"
      }
    // A "filled" status with no matching fills gets its own phrase, so filled is true only when
    // fills confirm it.
    val outcome = when {
      status == "filled" && execution.isNotBlank() -> "已触发成交"
      status == "filled" -> "订单已成交，成交明细待同步"
      status == "triggered" -> "已触发，成交待核对"
      status == "open" -> "等待触发"
      status.contains("cancel", ignoreCase = true) -> "已取消（$status）"
      status.contains("reject", ignoreCase = true) -> "已拒绝（$status）"
      else -> "结果待确认（$status）"
    }
    // Known covers open, cancelled, rejected, and filled with fills; triggered and filled without
    // fills stay unknown.
    return Result(
      "$kindLabel：$outcome · 订单 $oid" +
        execution.takeIf(String::isNotBlank)?.let { "\n$it" }.orEmpty(),
      status == "open" || status == "filled" && execution.isNotBlank() ||
        status.contains("cancel", ignoreCase = true) || status.contains("reject", ignoreCase = true),
      status == "filled" && execution.isNotBlank(),
    )
  }

  data class Result(val text: String, val known: Boolean, val filled: Boolean)
}

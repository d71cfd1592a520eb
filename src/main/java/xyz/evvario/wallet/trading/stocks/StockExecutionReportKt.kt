/*
 * Pure helpers for stock buying: one decides whether an order's expiry is proven from heights,
 * slots and a status response, the other picks the StockBuyAction from form state.
 */
@file:JvmName("StockExecutionReportKt")

package xyz.evvario.wallet.trading.stocks

import org.json.JSONObject

fun stockExpiryProven(
    lastValidHeight: Long,
    finalizedHeight: Long,
    finalizedSlot: Long,
    status: JSONObject,
): Boolean = runCatching {
    // Any missing key or wrong type yields false rather than throwing.
    finalizedHeight > lastValidHeight &&
        status.getJSONObject("context").getLong("slot") >= finalizedSlot &&
        status.getJSONArray("value").length() == 1 &&
        status.getJSONArray("value").isNull(0)
}.getOrDefault(false)

fun stockBuyAction(
    amountValid: Boolean,
    submitting: Boolean,
    pending: Boolean,
    balanceSufficient: Boolean? = null,
): StockBuyAction = when {
    submitting -> StockBuyAction.SUBMITTING
    // A null balanceSufficient means unknown and does not block BUY.
    amountValid && balanceSufficient == false -> StockBuyAction.INSUFFICIENT_BALANCE
    amountValid -> StockBuyAction.BUY
    pending -> StockBuyAction.CHECK_ORDER
    else -> StockBuyAction.ENTER_AMOUNT
}

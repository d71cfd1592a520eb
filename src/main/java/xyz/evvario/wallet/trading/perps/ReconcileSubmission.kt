/*
 * Works out what became of an earlier perps request, identified by its client order id, by
 * checking the current account and then querying the exchange info endpoint. A pending entry takes
 * precedence, and the stored receipt journal is the fallback. The local record's stage or
 * operation picks the branch: leverage, cancel, protection or plain order. Each branch returns a
 * PerpSubmission whose last argument stays true while the outcome is still unconfirmed. The
 * pending entry is cleared only once the result is settled or expired.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.util.AppUtil

internal suspend fun HyperliquidNativeTradingService.reconcileSubmission(
    cloid: String,
    expectedWalletId: String,
    expectedAddress: String,
    expectedUserId: String,
): PerpSubmission {
    // The id must be "0x" followed by exactly 32 hex digits, or require throws before any lookup.
    require(Regex("0x[0-9a-fA-F]{32}").matches(cloid)) { "订单查询编号异常" }
    val wallet = wallets.getCurrentWallet()
    val address = wallets.getWalletAddress(wallet.wid, "evm") ?: throw IllegalStateException("钱包地址不可用")
    // Any switch of wallet, address (compared ignoring case) or logged-in user since the request
    // was made aborts the check, so one account's results are never reported for another.
    if (wallet.wid != expectedWalletId || !address.address.equals(expectedAddress, true) || AppUtil.getLoginUser()?.uid != expectedUserId) {
        throw IllegalStateException("账户已切换，请刷新当前账户订单")
    }
    val raw = address.address
    val pending = pending(raw)
    if (pending != null && pending.getString("cloid") != cloid) throw IllegalStateException("查询编号与当前待确认请求不一致")
    // The journal is keyed by the lowercased address, so a differently cased address still finds
    // the same receipts.
    val local = pending ?: PerpOrderReceiptJournal.find(
        preferences.getString("receipts_${raw.lowercase()}", null), cloid, raw, expectedWalletId, expectedUserId
    )
    if (local?.optString("stage") == "leverageConfirmed") {
        clearPending(raw)
        return PerpSubmission("杠杆更新已确认；本次没有发送订单。请刷新当前账户后重新预览", cloid, null, false)
    }
    if (local?.optString("stage") == "leverage") {
        val state = api.info("activeAssetData", raw, local.getString("symbol")) as JSONObject
        val leverage = state.getJSONObject("leverage")
        // Leverage results are only final once expiredOnServer reports the request expired; until
        // then the result stays unconfirmed and nothing is resent.
        if (expiredOnServer(local)) {
            clearPending(raw)
            return PerpSubmission("本次杠杆请求已过期，当前杠杆为 ${leverage.getInt("value")}x；没有发送订单，请刷新后重新预览", cloid, null, false)
        }
        return PerpSubmission("杠杆请求发送结果仍待确认（当前 ${leverage.getInt("value")}x）；需等待请求过期后再查询，不会自动重发订单", cloid, null, true)
    }
    if (local?.optString("operation") == "CANCEL") {
        val targetId = local.getLong("targetOid")
        val status = api.info("orderStatus", raw, null, JSONObject().put("oid", targetId)) as JSONObject
        val current = status.optJSONObject("order")?.optString("status").orEmpty()
        // For example, "canceled", "marginCanceled" or "rejected" match the substring checks, but
        // "filled" must match exactly.
        val terminal = current.contains("cancel", true) || current.contains("reject", true) || current == "filled"
        val expired = !terminal && expiredOnServer(local)
        if (terminal || expired) clearPending(raw)
        val text = when {
            terminal -> "委托 $targetId · ${current}"
            expired -> "撤单请求已过期，当前状态 $current"
            else -> "撤单结果待确认，当前状态 $current"
        }
        return PerpSubmission(text, cloid, targetId, !terminal && !expired)
    }
    val response = api.info("orderStatus", raw, null, JSONObject().put("oid", cloid)) as JSONObject
    if (response.optString("status") != "order") {
        // The pending entry is cleared only if it exists; a record found only in the journal
        // leaves pending state untouched.
        if (local != null && expiredOnServer(local)) {
            if (pending != null) clearPending(raw)
            return PerpSubmission("请求已过期，服务端未查到该订单；请核对当前持仓与委托后再操作", cloid, null, false)
        }
        return PerpSubmission("暂未查到可确认的订单结果，请稍后查询；不会自动重发", cloid, null, true)
    }
    val data = response.getJSONObject("order")
    val order = data.getJSONObject("order")
    // Because && binds tighter than ||, the coin is compared only when a local record exists,
    // while the cloid is always compared, ignoring case.
    if (!order.optString("cloid").equals(cloid, true) || local != null && order.getString("coin") != local.getString("symbol")) {
        throw IllegalStateException("订单回执与当前请求不匹配")
    }
    val targetId = order.getLong("oid")
    val status = data.getString("status")
    // Without a local record, look back two days for fills.
    val since = local?.optLong("time") ?: System.currentTimeMillis() - 172_800_000
    // The query starts one minute before the request time, floored at zero, so fills stamped
    // slightly early are still caught.
    val fills = api.info("userFillsByTime", raw, null, JSONObject().put("startTime", maxOf(0L, since - 60_000))) as JSONArray
    if (local?.optString("operation") == "PROTECTION" && local.has("protectionKind")) {
        val receipt = PerpProtectionReceipt.read(local.getString("protectionKind"), cloid, local.getString("symbol"), response, fills)
        if (receipt.known && pending != null) clearPending(raw)
        return PerpSubmission(receipt.text, cloid, targetId, !receipt.known)
    }
    val records = (0 until fills.length()).map { fills.getJSONObject(it) }
        .filter { it.getLong("oid") == targetId && it.getString("coin") == order.getString("coin") && it.getString("side") == order.getString("side") && it.getString("sz").toBigDecimal().signum() > 0 }
    val fillDetail = records.joinToString("\n") { FillDetailFormatter(it) }
    // Any other status, such as one still being processed, keeps the result unconfirmed.
    var allKnown = status == "open" || status == "filled" || status == "triggered" || status.contains("cancel", true) || status.contains("reject", true)
    val children = mutableListOf<String>()
    local?.optJSONArray("children")?.let { array ->
        for (index in 0 until array.length()) {
            val child = array.getJSONObject(index)
            val childResponse = api.info("orderStatus", raw, null, JSONObject().put("oid", child.getString("cloid"))) as JSONObject
            val receipt = PerpProtectionReceipt.read(child.getString("kind"), child.getString("cloid"), local.getString("symbol"), childResponse, fills)
            // A single child receipt that is not yet known keeps the whole submission pending.
            allKnown = allKnown && receipt.known
            children += receipt.text
        }
    }
    if (allKnown && pending != null) clearPending(raw)
    val text = "订单 $targetId · 官方状态：$status" + (if (fillDetail.isBlank()) "\n尚无成交明细" else "\n$fillDetail") + (if (children.isEmpty()) "" else "\n" + children.joinToString("\n"))
    return PerpSubmission(text, cloid, targetId, !allKnown)
}

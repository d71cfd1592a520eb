/*
 * Exercises the perp exchange action codec. It packs order actions as JSON in a fixed key order
 * and as MessagePack, then hashes them, nonce included, into the typed-data connection id. It adds
 * take-profit and stop-loss children and bounds market prices by slippage. It maps exchange
 * responses to states, where anything unclear is pending. It builds protection, modify, cancel and
 * leverage actions, and `verifyPreparedAction` recomputes each one from its JSON.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HyperliquidOrderCodecTest {
    /**
     * The leverage cap of 40 is what makes `prepareLeverage` with 41 fail below.
     */
    private val btc = HyperliquidOrderCodec.Market("BTC", 0, 5, maxLeverage = 40)
    /**
     * A 16-byte client order id, 32 hex characters.
     */
    private val cloid = "0x" + "ab".repeat(16)
    private val nonce = 1_700_000_000_000L

    /**
     * Every call is a buy of 0.001 at 50000 that expires 60,000 after its nonce. The protection
     * prices are optional.
     */
    private fun order(takeProfit: String? = null, stopLoss: String? = null, at: Long = nonce) =
        HyperliquidOrderCodec.prepareOrder(btc, true, BigDecimal("0.001"), BigDecimal("50000"), cloid = cloid,
            nonce = at, expiresAfter = at + 60_000, takeProfit = takeProfit?.let(::BigDecimal),
            stopLoss = stopLoss?.let(::BigDecimal))

    @Test
    fun orderActionIsPackedInWireOrderAndSignedAsAgentConnectionId() {
        val action = order()
        // Keys follow wire order a, b, p, s, r, t, c, and a plain order uses grouping "na".
        assertEquals("""{"type":"order","orders":[{"a":0,"b":true,"p":"50000","s":"0.001","r":false,""" +
            """"t":{"limit":{"tif":"Gtc"}},"c":"$cloid"}],"grouping":"na"}""", action.actionJson)
        // MessagePack map of three entries, first key "type" with value "order".
        assertTrue(action.messagePackHex.startsWith("83a474797065a56f72646572"))
        // The signed message carries source "a", and its connectionId is the action hash.
        val message = JSONObject(action.typedDataJson).getJSONObject("message")
        assertEquals("a", message.getString("source"))
        assertEquals(action.actionHashHex, message.getString("connectionId"))
        // 66 = "0x" plus 64 hex characters for a 32-byte hash.
        assertEquals(66, action.actionHashHex.length)
        assertTrue(HyperliquidOrderCodec.verifyPreparedAction(action))
        // A one-unit change to the price in the JSON makes verification fail, because the
        // recomputed hash no longer matches.
        assertFalse(HyperliquidOrderCodec.verifyPreparedAction(action.copy(actionJson = action.actionJson.replace("50000", "50001"))))
        // The nonce is part of the signed hash.
        assertNotEquals(action.actionHashHex, order(at = nonce + 1).actionHashHex)
    }

    @Test
    fun protectionChildrenCloseTheEntryOnTheRightSide() {
        // For a buy at 50000, the take-profit of 60000 sits above the entry and the stop-loss of
        // 45000 below it.
        val action = order(takeProfit = "60000", stopLoss = "45000")
        val root = JSONObject(action.actionJson)
        // Adding children switches grouping to "normalTpsl". The entry stays at index 0.
        assertEquals("normalTpsl", root.getString("grouping"))
        val orders = root.getJSONArray("orders")
        assertEquals(listOf("tp", "sl"), (1..2).map { orders.getJSONObject(it).getJSONObject("t").getJSONObject("trigger").getString("tpsl") })
        // Both children sell reduce-only, so they can only close the long entry.
        assertTrue((1..2).all { !orders.getJSONObject(it).getBoolean("b") && orders.getJSONObject(it).getBoolean("r") })
        // A take-profit of 40000 below a buy entry is rejected.
        assertTrue(runCatching { order(takeProfit = "40000") }.isFailure)
        // Size 0.0001 at 50000 is a notional of 5, and with an expiry only one after the nonce the
        // order is rejected.
        assertTrue(runCatching { HyperliquidOrderCodec.prepareOrder(btc, true, BigDecimal("0.0001"), BigDecimal("50000"),
            cloid = cloid, nonce = nonce, expiresAfter = nonce + 1) }.isFailure)
    }

    @Test
    fun marketOrdersAreBoundedBySlippageTowardTheReference() {
        // The argument 5 bounds the price by 10 either side of 2000 (0.5%): above for a buy, below
        // for a sell.
        assertEquals("2010", HyperliquidOrderCodec.marketLimitPrice(5, BigDecimal("2000"), true).toPlainString())
        assertEquals("1990", HyperliquidOrderCodec.marketLimitPrice(5, BigDecimal("2000"), false).toPlainString())
        // A reference price of 1.55 is rejected.
        assertTrue(runCatching { HyperliquidOrderCodec.marketLimitPrice(5, BigDecimal("1.55"), true) }.isFailure)
    }

    @Test
    fun unclearResponsesArePendingNeverError() {
        // A filled status yields FILLED and carries the exchange order id, here 77.
        val filled = """{"status":"ok","response":{"type":"order","data":{"statuses":[{"filled":{"totalSz":"0.001","avgPx":"50010","oid":77}}]}}}"""
        val result = HyperliquidOrderCodec.parseOrderResponse(filled)
        assertEquals(HyperliquidOrderCodec.OrderState.FILLED, result.state)
        assertEquals(77L, result.orderId)
        assertEquals(HyperliquidOrderCodec.OrderState.ERROR,
            HyperliquidOrderCodec.parseOrderResponse("""{"status":"err","response":"Insufficient margin"}""").state)
        // A body that is not JSON is PENDING, since the order may still have reached the exchange.
        assertEquals(HyperliquidOrderCodec.OrderState.PENDING, HyperliquidOrderCodec.parseOrderResponse("<html>").state)
        // An unrecognised status string inside a successful cancel response is also PENDING.
        assertEquals(HyperliquidOrderCodec.ActionState.PENDING,
            HyperliquidOrderCodec.parseActionResponse("""{"status":"ok","response":{"type":"cancel","data":{"statuses":["?"]}}}""").state)
    }

    @Test
    fun managementActionsCloseThePositionOrTargetTheOrder() {
        // A long position of 0.002 with entry 50000.
        val long = BigDecimal("0.002")
        fun protection(kind: String, trigger: String, orderId: Long? = null) = HyperliquidOrderCodec.preparePositionProtection(
            btc, long, BigDecimal("50000"), BigDecimal(trigger), kind, cloid, nonce, nonce + 60_000, orderId)
        // The take-profit at 55000 is the first, and in this test the only, order inspected.
        val takeProfit = JSONObject(protection("tp", "55000").actionJson).getJSONArray("orders").getJSONObject(0)
        // A long is protected by a reduce-only sell of its whole size.
        assertFalse(takeProfit.getBoolean("b"))
        assertTrue(takeProfit.getBoolean("r"))
        assertEquals("0.002", takeProfit.getString("s"))
        // Passing an order id turns the action into a modify that carries "oid" 9 at top level,
        // and it still verifies.
        val modify = protection("sl", "45000", orderId = 9)
        assertEquals(9L, JSONObject(modify.actionJson).getLong("oid"))
        assertTrue(HyperliquidOrderCodec.verifyPreparedAction(modify))
        // A stop-loss at 55000 sits above a long's entry, so it is rejected.
        assertTrue(runCatching { protection("sl", "55000") }.isFailure)
        val cancel = HyperliquidOrderCodec.prepareCancel(btc, 9, nonce, nonce + 60_000)
        // A cancel names the asset index and order id only.
        assertEquals("""{"type":"cancel","cancels":[{"a":0,"o":9}]}""", cancel.actionJson)
        assertTrue(HyperliquidOrderCodec.verifyPreparedAction(cancel))
        assertTrue(HyperliquidOrderCodec.verifyPreparedAction(HyperliquidOrderCodec.prepareLeverage(btc, 10, true, nonce, nonce + 60_000)))
        // 41 exceeds the market's maxLeverage of 40.
        assertTrue(runCatching { HyperliquidOrderCodec.prepareLeverage(btc, 41, true, nonce, nonce + 60_000) }.isFailure)
    }
}

/*
 * Builds signable exchange actions (entry orders with optional take-profit and stop-loss children,
 * leverage updates, cancels, and position trigger orders or modifies) as insertion-ordered maps.
 * It writes each map both as compact JSON and as MessagePack, then hashes the packed bytes
 * together with the nonce and expiry into a connection ID inside EIP-712 typed data.
 * verifyPreparedAction goes the other way: it parses a PreparedAction against a fixed schema,
 * rebuilds the maps from validated values, reruns prepare and compares every output. The parse
 * functions map exchange replies to result states, and any malformed reply becomes a pending state
 * rather than an exception.
 */
package xyz.evvario.wallet.trading.perps

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.Hash
import xyz.evvario.wallet.util.PerpetualMarketParser

/** Builds and verifies canonical Hyperliquid actions and parses exchange responses. */
object HyperliquidOrderCodec {
    /**
     * PENDING is what the parsers return whenever a reply cannot be read, so it means the outcome
     * is unknown, not that the order is queued.
     */
    enum class OrderState { PENDING, RESTING, FILLED, ERROR }

    /**
     * ACCEPTED covers both "default" replies and a cancel status of "success"; PENDING again means
     * the reply could not be interpreted.
     */
    enum class ActionState { ACCEPTED, PENDING, ERROR }

    /**
     * orderId is set only for RESTING and FILLED results, and filledSize and averagePrice only for
     * FILLED; message holds exchange error text, a wait marker for child orders, or the pending
     * notice.
     */
    data class OrderResult(
        val state: OrderState,
        val orderId: Long? = null,
        val filledSize: BigDecimal? = null,
        val averagePrice: BigDecimal? = null,
        val message: String = ""
    )

    data class ActionResult(val state: ActionState, val message: String = "")

    /**
     * actionHashHex is the 0x-prefixed Keccak-256 hash that also appears as connectionId in
     * typedDataJson; messagePackHex is lowercase hex of the packed action alone, without the nonce
     * and expiry bytes that were hashed after it.
     */
    data class PreparedAction(
        val actionJson: String,
        val typedDataJson: String,
        val actionHashHex: String,
        val nonce: Long,
        val expiresAfter: Long,
        val messagePackHex: String
    )

    /**
     * Used only as verifyingContract in the typed-data domain built by prepare.
     */
    private const val ZERO_ADDRESS = "0x0000000000000000000000000000000000000000"
    /**
     * verifyPreparedAction requires entry price times size to reach this value for every
     * non-reduce-only entry.
     */
    private val minimumNotional = PerpOrderMinimum.notional
    /**
     * Requires 0x plus exactly 32 hex digits (16 bytes); mixed case passes here, but
     * verifyPreparedAction also demands lowercase.
     */
    private val cloidPattern = Regex("0x[0-9a-fA-F]{32}")
    /**
     * Unsigned plain decimals only: "12" and "0.5" match, while "012", ".5", "-1" and "1e3" do
     * not; trailing zeros such as "1.50" still match here.
     */
    private val decimalPattern = Regex("(?:0|[1-9][0-9]*)(?:\\.[0-9]+)?")

    /**
     * Builds the entry limit order, appends at most one take-profit and one stop-loss child in
     * that order, and passes the list to prepare with "normalTpsl" grouping when children exist,
     * otherwise "na".
     */
    fun prepareOrder(
        market: Market, isBuy: Boolean, size: BigDecimal, limitPrice: BigDecimal,
        tif: String = "Gtc", reduceOnly: Boolean = false, cloid: String,
        nonce: Long, expiresAfter: Long, takeProfit: BigDecimal? = null,
        stopLoss: BigDecimal? = null
    ): PreparedAction {
        validateMarket(market)
        // verifyPreparedAction accepts the same two values, so any other tif would produce an
        // action that fails verification.
        require(tif == "Gtc" || tif == "Ioc") { "Only Gtc and Ioc orders are supported" }
        require(cloidPattern.matches(cloid)) { "Client order ID must be 16 bytes of hex" }
        // stripTrailingZeros makes "1.50" serialize as "1.5", which is the only form
        // canonicalDecimal accepts when the action is verified.
        val normalizedSize = positiveDecimal(size)
        val price = validatePrice(market, limitPrice)
        // Runs before any map is built, so an undersized order throws before anything is hashed.
        PerpOrderMinimum.requireValid(
            normalizedSize, price, market.szDecimals, reduceOnly, market.symbol
        )

        // The lowercase ID is used both on the wire and as input to the child ID hash, so the same
        // entry ID in either case yields identical children.
        val entryCloid = cloid.lowercase()
        // Key order a, b, p, s, r, t, c must match the maps rebuilt in verifyPreparedAction,
        // because both encoders write entries in insertion order and the hash covers those bytes.
        val orders = mutableListOf<LinkedHashMap<String, Any>>(linkedMapOf(
            "a" to market.asset,
            "b" to isBuy,
            "p" to price.toPlainString(),
            "s" to normalizedSize.toPlainString(),
            "r" to reduceOnly,
            "t" to linkedMapOf("limit" to linkedMapOf("tif" to tif)),
            "c" to entryCloid
        ))

        // Reduce-only entries cannot carry new TP/SL children.
        require(!reduceOnly || (takeProfit == null && stopLoss == null)) { "只减仓委托不能附带新的止盈止损" }
        // Taking "tp" before "sl" fixes child order; verifyPreparedAction rebuilds children in the
        // order they appear, so the hash stays reproducible.
        listOf("tp" to takeProfit, "sl" to stopLoss).forEach { (kind, trigger) ->
            if (trigger != null) {
                val triggerPrice = validatePrice(market, trigger)
                // Direction is checked against the entry limit price: for a buy at 100,
                // take-profit must be above 100 and stop-loss below it; a sell reverses both.
                val valid = if (kind == "tp") {
                    if (isBuy) triggerPrice > price else triggerPrice < price
                } else {
                    if (isBuy) triggerPrice < price else triggerPrice > price
                }
                require(valid) { "止盈止损触发价方向不正确" }
                // Children close the position the entry opens, so they take the opposite side.
                val closeBuy = !isBuy
                // The child limit sits at most 10% past the trigger, which is the cap
                // verifyPreparedAction enforces on trigger children.
                val childLimit = triggerLimitPrice(market, triggerPrice, closeBuy)
                // Each child gets its own ID derived from the entry ID and the trigger kind.
                val childCloid = "0x" + Hash.sha3String(entryCloid + kind)
                    .removePrefix("0x").take(32)
                // Children are always reduce-only, market-style triggers with the full entry size,
                // matching the checks verifyPreparedAction applies to indexes 1 and 2.
                orders.add(linkedMapOf(
                    "a" to market.asset,
                    "b" to closeBuy,
                    "p" to childLimit.toPlainString(),
                    "s" to normalizedSize.toPlainString(),
                    "r" to true,
                    "t" to linkedMapOf("trigger" to linkedMapOf(
                        "isMarket" to true,
                        "triggerPx" to triggerPrice.toPlainString(),
                        "tpsl" to kind
                    )),
                    "c" to childCloid
                ))
            }
        }
        // Grouping depends only on whether a child was added, giving "na" for one order and
        // "normalTpsl" for two or three.
        return prepare(linkedMapOf(
            "type" to "order",
            "orders" to orders,
            "grouping" to if (orders.size > 1) "normalTpsl" else "na"
        ), nonce, expiresAfter)
    }

    /** Returns a slippage-bounded limit price for submitting a market order. */
    fun marketLimitPrice(market: Market, referencePrice: BigDecimal, isBuy: Boolean, slippageBps: Int = 50): BigDecimal {
        // Checks the full market mapping first, then delegates using only its size decimals.
        validateMarket(market)
        return marketLimitPrice(market.szDecimals, referencePrice, isBuy, slippageBps)
    }

    /**
     * Example: a buy at reference 100 with 50 bps gives rawLimit 100 × 1.0050 = 100.5000; rounding
     * DOWN to five significant figures and to scale 6 − szDecimals leaves 100.5, which lies inside
     * [100, 100.5]. A sell gives 99.5 the same way. If precision is too coarse, e.g. reference 0.5
     * with szDecimals 6 (scale 0), a buy rounds to 0 and the final check throws.
     */
    fun marketLimitPrice(sizeDecimals: Int, referencePrice: BigDecimal, isBuy: Boolean, slippageBps: Int = 50): BigDecimal {
        // Same size-decimal range validateMarket enforces, which keeps the scale 6 − sizeDecimals
        // between 1 and 6.
        require(sizeDecimals in 0..<7)
        val reference = positiveDecimal(referencePrice)
        require(slippageBps in 1..100) { "Slippage must be between 1 and 100 basis points" }
        // BigDecimal(10_050).movePointLeft(4) is 1.0050, so 50 bps becomes an exact multiplier
        // with no binary floating-point error.
        val rawLimit = reference * BigDecimal(10_000 + if (isBuy) slippageBps else -slippageBps)
            .movePointLeft(4)
        // Rounding toward the reference keeps the rounded limit from going past the slippage
        // bound: down for buys, up for sells.
        val priceRoundingMode = if (isBuy) RoundingMode.DOWN else RoundingMode.UP
        val candidate = rawLimit
            .round(MathContext(5, priceRoundingMode))
            .setScale(6 - sizeDecimals, priceRoundingMode)
            .stripTrailingZeros()
        // Fails when rounding pushes the limit across the reference price, which means the market
        // precision cannot express any price within the slippage band.
        require(if (isBuy) candidate >= reference && candidate <= rawLimit
        else candidate <= reference && candidate >= rawLimit) {
            "Market precision cannot represent this slippage limit"
        }
        return candidate
    }

    /**
     * Example with buy true and trigger 50: raw is 55.0, rounded DOWN to 5 significant figures and
     * to scale 6 − szDecimals, then stripped by validatePrice to 55; a sell gives 45.
     * validatePrice throws if the result still breaks market precision.
     */
    private fun triggerLimitPrice(market: Market, trigger: BigDecimal, buy: Boolean): BigDecimal {
        val raw = trigger * BigDecimal(if (buy) "1.1" else "0.9")
        val rounding = if (buy) RoundingMode.DOWN else RoundingMode.UP
        return raw.round(MathContext(5, rounding))
            .setScale(6 - market.szDecimals, rounding)
            .let { validatePrice(market, it) }
    }

    /**
     * The range uses the market's own maxLeverage, while verifyPreparedAction can only check the
     * fixed 1..1000 range.
     */
    fun prepareLeverage(market: Market, leverage: Int, isCross: Boolean = true, nonce: Long, expiresAfter: Long): PreparedAction {
        validateMarket(market)
        // validateMarket has already bounded maxLeverage to 1..1000, so this range is never wider
        // than the one verification checks.
        require(leverage in 1..market.maxLeverage) { "Leverage exceeds the supported limit" }
        return prepare(linkedMapOf(
            "type" to "updateLeverage", "asset" to market.asset, "isCross" to isCross, "leverage" to leverage
        ), nonce, expiresAfter)
    }

    /**
     * Always emits exactly one cancel entry, which is the only cancel shape verifyPreparedAction
     * accepts.
     */
    fun prepareCancel(market: Market, orderId: Long, nonce: Long, expiresAfter: Long): PreparedAction {
        validateMarket(market)
        require(orderId > 0) { "Invalid order ID" }
        return prepare(linkedMapOf(
            "type" to "cancel", "cancels" to listOf(linkedMapOf("a" to market.asset, "o" to orderId))
        ), nonce, expiresAfter)
    }

    /**
     * Builds one reduce-only trigger that closes an existing position; a positive position is
     * treated as long and a negative one as short, and the trigger direction is checked against
     * mark rather than an entry price.
     */
    fun preparePositionProtection(
        market: Market, position: BigDecimal, mark: BigDecimal, trigger: BigDecimal,
        kind: String, cloid: String, nonce: Long, expiresAfter: Long, orderId: Long? = null
    ): PreparedAction {
        validateMarket(market)
        // A zero position has no side to close, and kind must name one of the two trigger types.
        require(position.signum() != 0 && kind in setOf("tp", "sl"))
        require(cloidPattern.matches(cloid))
        val triggerPrice = validatePrice(market, trigger)
        val valid = if (kind == "tp") {
            if (position.signum() > 0) triggerPrice > mark else triggerPrice < mark
        } else {
            if (position.signum() > 0) triggerPrice < mark else triggerPrice > mark
        }
        require(valid) { "止盈止损触发价方向不正确" }
        // Example: position -0.250 becomes size 0.25, which fits szDecimals 2; 0.125 would fail
        // the next check.
        val size = position.abs().stripTrailingZeros()
        require(size.scale().coerceAtLeast(0) <= market.szDecimals)
        // The side is buy only for a short position, and the limit price comes from the same 10%
        // cap used for order children.
        val order = linkedMapOf<String, Any>(
            "a" to market.asset,
            "b" to (position.signum() < 0),
            "p" to triggerLimitPrice(market, triggerPrice, position.signum() < 0).toPlainString(),
            "s" to size.toPlainString(),
            "r" to true,
            "t" to linkedMapOf("trigger" to linkedMapOf(
                "isMarket" to true, "triggerPx" to triggerPrice.toPlainString(), "tpsl" to kind
            )),
            "c" to cloid.lowercase()
        )
        // Without an order ID the trigger is placed as a lone "na" order; with one it becomes a
        // "modify" that replaces that order, matching the two shapes verifyPreparedAction rebuilds
        // through rebuildPositionTrigger.
        return if (orderId == null) {
            prepare(linkedMapOf("type" to "order", "orders" to listOf(order), "grouping" to "na"), nonce, expiresAfter)
        } else {
            require(orderId > 0)
            prepare(linkedMapOf("type" to "modify", "oid" to orderId, "order" to order), nonce, expiresAfter)
        }
    }

    // Rebuild a position TP/SL from validated values instead of trusting mutable JSON fields.
    private fun rebuildPositionTrigger(order: JSONObject): LinkedHashMap<String, Any> {
        // Rebuilds a standalone position trigger. The exact key set is checked before any field is
        // read, so extra or missing fields throw before values are used.
        exactKeys(order, setOf("a", "b", "p", "s", "r", "t", "c"))
        val isBuy = strictBoolean(order, "b")
        // Position triggers must be reduce-only; a false or non-boolean "r" throws.
        require(strictBoolean(order, "r"))
        val limitPrice = canonicalDecimal(order, "p")
        val size = canonicalDecimal(order, "s")
        val triggerCloid = strictString(order, "c")
        // Uppercase IDs are rejected, because prepare always receives lowercased IDs and the
        // rebuilt hash would otherwise differ.
        require(cloidPattern.matches(triggerCloid) && triggerCloid == triggerCloid.lowercase())
        val t = order.getJSONObject("t")
        exactKeys(t, setOf("trigger"))
        val trigger = t.getJSONObject("trigger")
        exactKeys(trigger, setOf("isMarket", "triggerPx", "tpsl"))
        require(strictBoolean(trigger, "isMarket"))
        val triggerPrice = canonicalDecimal(trigger, "triggerPx")
        val kind = strictString(trigger, "tpsl")
        require(kind in setOf("tp", "sl"))
        // The market's size decimals are not part of the JSON, so these price checks use the
        // widest scale, 6, and keep the five-significant-figure rule for fractional prices.
        listOf(limitPrice, triggerPrice).forEach { decimal ->
            require(decimal.scale().coerceAtLeast(0) <= 6 &&
                (decimal.scale() <= 0 || decimal.precision() <= 5))
        }
        require(size.scale().coerceAtLeast(0) <= 6)
        // Inclusive cap: a buy trigger at 50 allows limits from 50 to 55, and a sell trigger at 50
        // allows limits from 45 to 50.
        val limitWithinCap = if (isBuy) limitPrice in triggerPrice..(triggerPrice * BigDecimal("1.1"))
        else limitPrice in (triggerPrice * BigDecimal("0.9"))..triggerPrice
        require(limitWithinCap)
        // Rebuilt from the parsed values in the same key order preparePositionProtection uses, so
        // prepare reproduces identical bytes only when the input was already canonical.
        return linkedMapOf(
            "a" to strictAsset(order, "a"),
            "b" to isBuy,
            "p" to limitPrice.toPlainString(),
            "s" to size.toPlainString(),
            "r" to true,
            "t" to linkedMapOf("trigger" to linkedMapOf(
                "isMarket" to true, "triggerPx" to triggerPrice.toPlainString(), "tpsl" to kind
            )),
            "c" to triggerCloid
        )
    }

    /** Rebuilds the digest from schema fields and rejects unknown or malicious material. */
    fun verifyPreparedAction(action: PreparedAction): Boolean = runCatching {
        // Length caps bound parsing work before any JSON is read.
        require(action.actionJson.length in 1..4096 && action.typedDataJson.length in 1..8192)
        val root = JSONObject(action.actionJson)
        // An explicit "builder" check, made before the type dispatch.
        require(!root.has("builder"))
        val rebuilt: LinkedHashMap<String, Any> = when (strictString(root, "type")) {
            "order" -> {
                // Each branch checks the exact key set of the root first, so fields that are not
                // part of the action's schema fail verification.
                exactKeys(root, setOf("type", "orders", "grouping"))
                val grouping = strictString(root, "grouping")
                val orderArray = root.getJSONArray("orders")
                // An "na" group holds one order, and "normalTpsl" holds an entry plus one or two
                // children.
                require((grouping == "na" && orderArray.length() == 1) ||
                    (grouping == "normalTpsl" && orderArray.length() in 2..3))
                // triggers allows each of tp and sl at most once per group; trackingCloids rejects
                // a client ID repeated across orders.
                val triggers = mutableSetOf<String>(); val trackingCloids = mutableSetOf<String>()
                // Filled when index 0 is a limit entry and read by children at index 1 and 2; a
                // leading trigger is only allowed alone, so children never read these
                // placeholders.
                var parentPrice = BigDecimal.ZERO; var parentSize = BigDecimal.ZERO
                var parentAsset = -1; var parentBuy = false
                val orders = ArrayList<LinkedHashMap<String, Any>>()
                for (index in 0 until orderArray.length()) {
                    val order = orderArray.getJSONObject(index)
                    exactKeys(order, setOf("a", "b", "p", "s", "r", "t", "c"))
                    val asset = strictAsset(order, "a")
                    val isBuy = strictBoolean(order, "b")
                    val reduceOnly = strictBoolean(order, "r")
                    val price = canonicalDecimal(order, "p")
                    val size = canonicalDecimal(order, "s")
                    // Six decimals is the widest scale any market allows (szDecimals 0);
                    // verification cannot narrow it per market.
                    require(price.scale().coerceAtLeast(0) <= 6 &&
                        size.scale().coerceAtLeast(0) <= 6)
                    // Integer prices of any length pass, while a fractional price such as 12345.6
                    // fails at six significant figures.
                    require(price.scale() <= 0 || price.precision() <= 5)
                    val cloid = strictString(order, "c")
                    // Set.add returns false for a repeated ID, so the same require also rejects
                    // duplicates.
                    require(cloidPattern.matches(cloid) && cloid == cloid.lowercase() &&
                        trackingCloids.add(cloid))
                    val t = order.getJSONObject("t")
                    // A trigger in first position is a standalone position trigger and goes
                    // through the same rebuild used for "modify".
                    orders += if (index == 0 && t.has("trigger")) {
                        // A leading trigger order must stand alone in an "na" group.
                        require(grouping == "na" && orderArray.length() == 1)
                        rebuildPositionTrigger(order)
                    } else {
                    val triggerJson: Map<String, Any> = if (index == 0) {
                        // A reduce-only entry is allowed only without children, mirroring the
                        // require in prepareOrder.
                        require(!reduceOnly || grouping == "na")
                        exactKeys(t, setOf("limit"))
                        val limit = t.getJSONObject("limit")
                        exactKeys(limit, setOf("tif"))
                        val tif = strictString(limit, "tif")
                        require(tif in setOf("Gtc", "Ioc"))
                        // Example: price 10 and size 0.5 give notional 5, which must be at least
                        // minimumNotional; reduce-only entries skip this check.
                        if (!reduceOnly) require(price * size >= minimumNotional)
                        // Saves the entry values that the children are checked against.
                        parentPrice = price; parentSize = size; parentAsset = asset; parentBuy = isBuy
                        linkedMapOf("limit" to linkedMapOf("tif" to tif))
                    } else {
                        // Children must close the entry exactly: same asset, opposite side,
                        // reduce-only, and an identical size.
                        require(asset == parentAsset && isBuy != parentBuy &&
                            reduceOnly && size == parentSize)
                        exactKeys(t, setOf("trigger"))
                        val trigger = t.getJSONObject("trigger")
                        exactKeys(trigger, setOf("isMarket", "triggerPx", "tpsl"))
                        require(strictBoolean(trigger, "isMarket"))
                        val triggerPx = canonicalDecimal(trigger, "triggerPx")
                        val kind = strictString(trigger, "tpsl")
                        // triggers.add rejects a second tp or a second sl in the same group.
                        require(kind in setOf("tp", "sl") && triggers.add(kind))
                        require(triggerPx.scale().coerceAtLeast(0) <= 6 &&
                            (triggerPx.scale() <= 0 || triggerPx.precision() <= 5))
                        val takeProfit = kind == "tp"
                        // Same rule as in prepareOrder, e.g. a buy entry at 100 needs tp above 100
                        // and sl below it.
                        val correctSide = if (parentBuy) {
                            if (takeProfit) triggerPx > parentPrice else triggerPx < parentPrice
                        } else {
                            if (takeProfit) triggerPx < parentPrice else triggerPx > parentPrice
                        }
                        require(correctSide)
                        // Checked against the child's own side, which the earlier require forces
                        // to be opposite the parent.
                        val withinCap = if (isBuy) {
                            price in triggerPx..(triggerPx * BigDecimal("1.1"))
                        } else {
                            price in (triggerPx * BigDecimal("0.9"))..triggerPx
                        }
                        require(withinCap)
                        linkedMapOf("trigger" to linkedMapOf(
                            "isMarket" to true, "triggerPx" to triggerPx.toPlainString(), "tpsl" to kind
                        ))
                    }
                    // Rebuilt in a, b, p, s, r, t, c order from parsed values, so only canonical
                    // input survives the later byte comparison.
                    linkedMapOf(
                        "a" to asset,
                        "b" to isBuy,
                        "p" to price.toPlainString(),
                        "s" to size.toPlainString(),
                        "r" to reduceOnly,
                        "t" to triggerJson,
                        "c" to cloid
                    )
                    }
                }
                linkedMapOf("type" to "order", "orders" to orders, "grouping" to grouping)
            }

            "updateLeverage" -> {
                exactKeys(root, setOf("type", "asset", "isCross", "leverage"))
                val leverage = strictInteger(root, "leverage")
                // Only the fixed outer bound can be checked here, since the market's maxLeverage
                // is not in the JSON.
                require(leverage in 1..1_000)
                // toInt is lossless after the range check; Int and Long encode identically in both
                // json and MessagePack, so the rebuilt bytes match prepareLeverage.
                linkedMapOf(
                    "type" to "updateLeverage", "asset" to strictAsset(root, "asset"),
                    "isCross" to strictBoolean(root, "isCross"), "leverage" to leverage.toInt()
                )
            }

            "cancel" -> {
                exactKeys(root, setOf("type", "cancels")); val cancels = root.getJSONArray("cancels")
                // Only single-cancel actions are accepted, matching prepareCancel.
                require(cancels.length() == 1); val cancel = cancels.getJSONObject(0)
                exactKeys(cancel, setOf("a", "o")); val orderId = strictInteger(cancel, "o")
                require(orderId > 0)
                linkedMapOf("type" to "cancel", "cancels" to listOf(linkedMapOf(
                    "a" to strictAsset(cancel, "a"), "o" to orderId
                )))
            }

            "modify" -> {
                exactKeys(root, setOf("type", "oid", "order"))
                // Non-positive IDs are rejected as in preparePositionProtection; the inner order
                // must then pass every position-trigger check.
                val orderId = strictInteger(root, "oid"); require(orderId > 0)
                linkedMapOf(
                    "type" to "modify", "oid" to orderId,
                    "order" to rebuildPositionTrigger(root.getJSONObject("order"))
                )
            }
            else -> error("Unsupported native action")
        }
        // Reruns prepare with the supplied nonce and expiry. actionJson, MessagePack hex and hash
        // must match exactly, while the typed data is compared structurally, so key order or
        // whitespace there may differ. Any exception from parsing or a require ends in false
        // through getOrDefault.
        val expected = prepare(rebuilt, action.nonce, action.expiresAfter)
        action.actionJson == expected.actionJson &&
            action.messagePackHex == expected.messagePackHex &&
            action.actionHashHex == expected.actionHashHex &&
            sameJson(JSONObject(expected.typedDataJson), JSONObject(action.typedDataJson))
    }.getOrDefault(false)

    private fun exactKeys(value: JSONObject, expected: Set<String>) {
        // Compares key sets in both directions, so a missing field and an extra field are rejected
        // the same way.
        require(value.keys().asSequence().toSet() == expected) { "Unexpected action fields" }
    }

    /**
     * Throws on a missing key as well as on a non-string value; a number is never coerced to text.
     */
    private fun strictString(value: JSONObject, key: String): String =
        value.get(key) as? String ?: error("Expected a string")

    private fun strictBoolean(value: JSONObject, key: String): Boolean =
        value.get(key) as? Boolean ?: error("Expected a boolean")

    /**
     * Only values org.json parsed as Int or Long pass; decimal values such as 1.0 are rejected.
     */
    private fun strictInteger(value: JSONObject, key: String): Long {
        val number = value.get(key)
        require(number is Int || number is Long) { "Expected an integer" }
        return (number as Number).toLong()
    }

    private fun strictAsset(value: JSONObject, key: String): Int {
        val asset = strictInteger(value, key)
        // The upper range, 110_000 up to just below 100_000_000, covers exactly the values
        // validateMarket's formula produces for dexIndex 1..9989.
        require(asset in 0..<10_000 || asset in 110_000..<100_000_000)
        return asset.toInt()
    }

    /**
     * Example: "1.50" matches decimalPattern but becomes "1.5" after stripping, so it is rejected;
     * "100" strips to 1E+2, whose plain form is still "100", so it passes. "0" fails
     * positiveDecimal.
     */
    private fun canonicalDecimal(value: JSONObject, key: String): BigDecimal {
        val raw = strictString(value, key)
        require(raw.length in 1..80 && decimalPattern.matches(raw))
        val decimal = positiveDecimal(BigDecimal(raw))
        require(decimal.toPlainString() == raw)
        return decimal
    }

    /**
     * Recursive structural comparison in which Int and Long compare by value and any other type,
     * such as a double, never matches; the typed data built by prepare contains only objects,
     * arrays, strings and integers.
     */
    private fun sameJson(expected: Any?, actual: Any?): Boolean = when {
        expected is JSONObject -> actual is JSONObject && expected.keys().asSequence().toSet() ==
            actual.keys().asSequence().toSet() && expected.keys().asSequence().all { key ->
            sameJson(expected.get(key), actual.get(key))
        }
        expected is JSONArray -> actual is JSONArray && expected.length() == actual.length() &&
            (0 until expected.length()).all { index -> sameJson(expected.get(index), actual.get(index)) }
        (expected is Int || expected is Long) && (actual is Int || actual is Long) ->
            (expected as Number).toLong() == (actual as Number).toLong()
        expected is String && actual is String -> expected == actual
        expected is Boolean && actual is Boolean -> expected == actual
        else -> false
    }

    /**
     * The early return on a top-level error leaves the whole function; any thrown exception,
     * including a failed require, yields a pending result instead.
     */
    fun parseOrderResponse(raw: String): OrderResult = try {
        val root = responseObject(raw)
        topLevelError(root)?.let { return OrderResult(OrderState.ERROR, message = it) }
        // Strict equality with "ok", so a missing or non-string status counts as unreadable.
        require(root.opt("status") == "ok")
        val response = root.getJSONObject("response"); require(response.opt("type") == "order")
        val statuses = response.getJSONObject("data").getJSONArray("statuses")
        require(statuses.length() == 1); val status = statuses.getJSONObject(0)
        // The status object must hold exactly one key, so the when below never has to choose
        // between keys.
        require(status.length() == 1)
        when {
            status.has("error") -> OrderResult(OrderState.ERROR, message = errorText(status.get("error")))
            // orderId() requires a positive integer oid, otherwise the result falls back to
            // pending.
            status.has("resting") -> OrderResult(OrderState.RESTING, status.getJSONObject("resting").orderId())
            status.has("filled") -> {
                val f = status.getJSONObject("filled")
                // Filled size and average price must be positive plain decimals, or the whole
                // result falls back to pending.
                OrderResult(OrderState.FILLED, f.orderId(),
                    f.responseDecimal("totalSz"), f.responseDecimal("avgPx"))
            }
            else -> pendingOrder()
        }
    } catch (e: Exception) { pendingOrder() }

    /**
     * Returns one result per order in a grouped submission, in the same order as the orders.
     */
    fun parseOrderResponses(raw: String, expectedCount: Int): List<OrderResult> {
        val results = try {
            require(expectedCount in 1..3)
            val root = responseObject(raw)
            // A top-level error applies to the whole batch, so every slot gets the same error.
            topLevelError(root)?.let { error -> return List(expectedCount) { OrderResult(OrderState.ERROR, message = error) } }
            require(root.optString("status") == "ok" &&
                root.getJSONObject("response").optString("type") == "order")
            val statuses = root.getJSONObject("response").getJSONObject("data").getJSONArray("statuses")
            require(statuses.length() == expectedCount)
            (0 until expectedCount).map { index ->
                val status = statuses.get(index)
                // Wait markers on child orders are reported as resting; every other status is
                // parsed as a single-order response.
                if (index > 0 && status is String &&
                    status in setOf("waitingForFill", "waitingForTrigger")) {
                    // Wait markers are accepted only after the first position, since the entry
                    // itself must report a real outcome.
                    OrderResult(OrderState.RESTING, message = status)
                } else {
                    // Copies the root and replaces statuses with a one-element array, so each
                    // element passes through parseOrderResponse's full checks.
                    val wrapper = JSONObject(root.toString())
                    wrapper.getJSONObject("response").getJSONObject("data")
                        .put("statuses", org.json.JSONArray().put(status))
                    parseOrderResponse(wrapper.toString())
                }
            }
        } catch (e: Exception) {
            // Clamped because an out-of-range expectedCount also lands here; e.g. 5 produces three
            // pending results.
            List(expectedCount.coerceIn(1, 3)) { pendingOrder() }
        }
        return results
    }

    fun parseActionResponse(raw: String): ActionResult = try {
        val root = responseObject(raw)
        // Same non-local early return on a top-level error as in parseOrderResponse.
        topLevelError(root)?.let { return ActionResult(ActionState.ERROR, it) }
        require(root.opt("status") == "ok"); val response = root.getJSONObject("response")
        // A "default" reply counts as accepted without inspecting its data; only "cancel" replies
        // carry per-item statuses.
        when (response.opt("type")) {
            "default" -> ActionResult(ActionState.ACCEPTED)
            "cancel" -> {
                val statuses = response.getJSONObject("data").getJSONArray("statuses")
                require(statuses.length() == 1)
                // Successful cancels arrive as the bare string "success", while errors arrive as
                // an object holding a single "error" key.
                val status = statuses.get(0)
                when {
                    status == "success" -> ActionResult(ActionState.ACCEPTED)
                    status is JSONObject && status.length() == 1 && status.has("error") ->
                        ActionResult(ActionState.ERROR, errorText(status.get("error")))
                    else -> pendingAction()
                }
            }
            else -> pendingAction()
        }
    } catch (e: Exception) { pendingAction() }

    /**
     * Example: a symbol with ':' and dexIndex 1, localIndex 5 must have asset 100_000 + 10_000 + 5
     * = 110_005; the largest allowed dexIndex, 9989, with localIndex 9999 gives 99_999_999.
     */
    private fun validateMarket(market: Market) {
        val validSymbol = PerpetualMarketParser.isValidCoin(market.symbol)
        require(validSymbol && market.szDecimals in 0..<7 &&
            market.maxLeverage in 1..1_000 && market.localIndex in 0..<10_000) { "Unsupported perpetual market" }
        // Symbols without ':' are base markets, where the asset number is simply the local index
        // on dex 0.
        if (!market.symbol.contains(':')) {
            require(market.dexIndex == 0 && market.asset == market.localIndex &&
                market.asset in 0..<10_000) { "Base perpetual asset mapping mismatch" }
        } else {
            require(market.dexIndex in 1..<9_990 && market.asset == 100_000 +
                market.dexIndex * 10_000 + market.localIndex) { "HIP-3 asset mapping mismatch" }
        }
    }

    private fun positiveDecimal(value: BigDecimal): BigDecimal {
        // Bounds precision and scale before stripping, so huge or extremely fine inputs throw;
        // stripping then turns 1.500 into 1.5 and 100 into 1E+2.
        require(value.signum() > 0 && value.precision() <= 30 && value.scale() in -18..<19) {
            "Invalid positive decimal"
        }
        return value.stripTrailingZeros()
    }

    private fun validatePrice(market: Market, value: BigDecimal): BigDecimal {
        val price = positiveDecimal(value)
        // Example with szDecimals 2: up to 4 decimals are allowed, so 1.23456 fails; coerceAtLeast
        // treats negative scales such as 1E+2 as 0.
        require(price.scale().coerceAtLeast(0) <= 6 - market.szDecimals) { "Price exceeds market precision" }
        // Integer prices are exempt from the five-figure limit: 123456 passes while 12345.6 fails.
        require(price.scale() <= 0 || price.precision() <= 5) { "Price exceeds five significant figures" }
        return price
    }

    private fun prepare(action: LinkedHashMap<String, Any>, nonce: Long, expiresAfter: Long): PreparedAction {
        // The expiry must come after the nonce and at most 300_000 units later.
        require(nonce > 0 && expiresAfter > nonce && expiresAfter - nonce <= 300_000) {
            "Invalid nonce or order expiry"
        }
        // A new encoder per call, since MessagePack accumulates into its own stream and would mix
        // actions if reused.
        val packed = MessagePack().encode(action)
        val stream = ByteArrayOutputStream()
        // The hashed bytes are the packed action, the nonce as 8 big-endian bytes, two zero bytes,
        // then expiresAfter as 8 big-endian bytes.
        stream.write(packed); writeLong(stream, nonce); stream.write(0); stream.write(0)
        writeLong(stream, expiresAfter)
        val actionHash = Hash.sha3(stream.toByteArray())
        val connectionId = "0x${actionHash.hex()}"
        // Everything here is fixed except connectionId, so the hash alone ties the signature to
        // the action, nonce and expiry.
        val typedData = linkedMapOf(
            "domain" to linkedMapOf(
                "name" to "Exchange", "version" to "1",
                "chainId" to 1337, "verifyingContract" to ZERO_ADDRESS
            ),
            "types" to linkedMapOf(
                "Agent" to prepareFields(listOf("source" to "string", "connectionId" to "bytes32")),
                "EIP712Domain" to prepareFields(listOf(
                    "name" to "string", "version" to "string",
                    "chainId" to "uint256", "verifyingContract" to "address"
                ))
            ),
            "primaryType" to "Agent",
            "message" to linkedMapOf("source" to "a", "connectionId" to connectionId)
        )
        // The action JSON and packed bytes both come from the same map, so they list keys in the
        // same order.
        return PreparedAction(json(action), json(typedData), connectionId, nonce, expiresAfter, packed.hex())
    }

    private fun prepareFields(fields: List<Pair<String, String>>): List<LinkedHashMap<String, String>> =
        fields.map { (name, type) -> linkedMapOf("name" to name, "type" to type) }

    private fun writeLong(stream: ByteArrayOutputStream, value: Long) {
        // Writes most significant byte first, e.g. 1 becomes seven zero bytes followed by 0x01.
        for (shift in 56 downTo 0 step 8) stream.write((value ushr shift).toInt() and 0xFF)
    }

    /**
     * Compact JSON with no spaces, keys in insertion order, and only strings, booleans and
     * integers; prices travel as strings, so no number formatting is involved, and a null entry
     * throws.
     */
    fun json(value: Any): String = when (value) {
        is Map<*, *> -> value.entries.joinToString(",", "{", "}") { (key, item) ->
            "${JSONObject.quote(key as String)}:${json(item!!)}"
        }
        is List<*> -> value.joinToString(",", "[", "]") { json(it!!) }
        is String -> JSONObject.quote(value)
        is Boolean, is Int, is Long -> value.toString()
        else -> error("Unsupported wire value")
    }

    private fun responseObject(raw: String): JSONObject {
        // Size cap before parsing; an empty or oversized reply throws and the callers turn that
        // into a pending result.
        require(raw.length in 1..65_536)
        return JSONObject(raw)
    }

    private fun topLevelError(root: JSONObject): String? =
        if (root.opt("status") == "err") errorText(root.get("response")) else null

    private fun errorText(value: Any?): String =
        (value as? String)?.takeIf { it.isNotBlank() && it.length <= 2_048 }
            ?: throw IllegalArgumentException("Failed requirement.")

    private fun JSONObject.orderId(): Long {
        // Throws on a missing oid; non-integer or non-positive values are rejected below.
        val value = get("oid")
        require(value is Int || value is Long)
        val id = (value as Number).toLong()
        require(id > 0)
        return id
    }

    private fun JSONObject.responseDecimal(key: String): BigDecimal {
        val raw = get(key) as? String
        // Unlike canonicalDecimal, trailing zeros such as "1.50" are accepted, since response
        // values are read rather than re-encoded.
        require(raw != null && raw.length <= 80 && decimalPattern.matches(raw))
        return BigDecimal(raw).also { require(it.signum() > 0) }
    }

    /**
     * Returned for any unreadable reply, telling the caller to look up the order by its client ID
     * before retrying.
     */
    private fun pendingOrder() = OrderResult(
        OrderState.PENDING,
        message = "Order outcome is unconfirmed; query its client order ID before retrying"
    )
    private fun pendingAction() = ActionResult(
        ActionState.PENDING, "Action outcome is unconfirmed; refresh account or order state"
    )
    private fun ByteArray.hex(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /**
     * localIndex defaults to asset, which fits base markets; dex markets must pass both dexIndex
     * and localIndex.
     */
    data class Market(
        val symbol: String, val asset: Int, val szDecimals: Int,
        val maxLeverage: Int = 3, val dexIndex: Int = 0, val localIndex: Int = asset
    )

    /**
     * Writes only MessagePack fixmap, fixarray, fixstr or str8 strings, booleans and non-negative
     * integers; anything larger or of another type throws.
     */
    private class MessagePack {
        private val output = ByteArrayOutputStream()
        fun encode(value: Any): ByteArray { pack(value); return output.toByteArray() }

        private fun pack(value: Any) {
            when (value) {
                is LinkedHashMap<*, *> -> {
                    // Fixmap holds at most 15 entries, with the count in the low four bits of
                    // 0x80; the largest action map here has four keys.
                    require(value.size < 16); output.write(0x80 or value.size)
                    value.forEach { (key, item) -> pack(key as String); pack(requireNotNull(item)) }
                }
                is List<*> -> {
                    require(value.size < 16); output.write(0x90 or value.size)
                    value.forEach { pack(requireNotNull(it)) }
                }
                is String -> {
                    val bytes = value.toByteArray(Charsets.UTF_8)
                    // Strings under 32 bytes use fixstr, and longer ones up to 255 bytes use str8
                    // (0xd9 plus a one-byte length).
                    if (bytes.size < 32) output.write(0xa0 or bytes.size)
                    else { check(bytes.size <= 0xff) { "Unsupported wire string length" }; output.write(0xd9); output.write(bytes.size) }
                    output.write(bytes)
                }
                is Boolean -> output.write(if (value) 0xc3 else 0xc2)
                is Int -> integer(value.toLong())
                is Long -> integer(value)
                else -> error("Unsupported MessagePack value")
            }
        }

        private fun integer(value: Long) {
            require(value >= 0)
            // Picks the smallest unsigned form, e.g. 300 becomes 0xcd 0x01 0x2c and 100 a single
            // byte 0x64.
            when {
                value <= 127 -> output.write(value.toInt())
                value <= 0xff -> { output.write(0xcc); output.write(value.toInt()) }
                value <= 0xffff -> { output.write(0xcd); output.write((value ushr 8).toInt()); output.write(value.toInt() and 0xff) }
                value <= 0xffff_ffffL -> { output.write(0xce); for (shift in 24 downTo 0 step 8) output.write((value ushr shift).toInt() and 0xff) }
                else -> { output.write(0xcf); for (shift in 56 downTo 0 step 8) output.write((value ushr shift).toInt() and 0xff) }
            }
        }
    }
}

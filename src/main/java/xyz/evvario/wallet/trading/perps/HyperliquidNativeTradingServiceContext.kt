/*
 * Gathers one account's state and one perpetual market's order book into a single trading context.
 * Nine info queries start at once inside a coroutine scope and are then awaited one by one. Each
 * reply is checked against the requested coin and address, and a mismatch or missing field throws
 * IllegalStateException. Position, open-order and balance rows become display text, and a chain of
 * eligibility checks settles at most one blocking reason. The result is a PerpTradingSnapshot
 * wrapped in ContextData, which also carries raw bid, ask, leverage and position-size values.
 */
package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.util.PerpetualMarket

internal suspend fun HyperliquidNativeTradingService.loadContextData(
    symbol: String,
    address: String,
    descriptor: PerpetualMarket,
    collateral: HyperliquidCollateral,
    cloid: String,
    wid: String,
    userId: String,
    market: HyperliquidOrderCodec.Market,
): HyperliquidNativeTradingService.ContextData = coroutineScope {
    // Every query starts here. Because they run inside coroutineScope, a failure in any of them
    // cancels the others and propagates out of this function.
    val legal = async { info.legalCheck(address) }
    val role = async { info.fetchUserRole(address) }
    val mode = async { info.fetchUserMode(address) }
    val state = async { info.fetchClearinghouseState(address, descriptor) }
    val spot = async { info.fetchSpotState(address) }
    val open = async { info.fetchOpenOrders(address, descriptor) }
    val active = async { info.activeAssetData(address, symbol) }
    val fees = async { info.userFees(address) }
    val book = async { info.l2Book(symbol) }
    val legalValue = legal.await()
    val modeValue = mode.await()
    val stateValue = state.await()
    val spotValue = spot.await()
    val activeValue = active.await()
    // The coin must match exactly, while the user address is compared ignoring case.
    if (activeValue.getString("coin") != symbol || !activeValue.getString("user").equals(address, true)) {
        throw IllegalStateException("账户行情不匹配")
    }
    val leverageValue = activeValue.getJSONObject("leverage")
    val availableValues = decimals(activeValue.getJSONArray("availableToTrade"))
    val maxValues = decimals(activeValue.getJSONArray("maxTradeSzs"))
    // Exactly two entries are required in each array, because they are later stored as per-side
    // values (availableBySide, maximumSizeBySide).
    if (availableValues.size != 2 || maxValues.size != 2) throw IllegalStateException("可用保证金信息不完整")
    val feeValue = HyperliquidFeePolicy.estimate(fees.await(), descriptor).estimatedFeeUpperBound
    // The fee upper bound must lie within 0 to 0.01 inclusive. Any value outside that range fails
    // the whole load instead of only setting a block reason.
    if (feeValue < BigDecimal.ZERO || feeValue > BigDecimal("0.01")) throw IllegalStateException("手续费率不可用")
    val bookValue = book.await()
    if (bookValue.getString("coin") != symbol) throw IllegalStateException("盘口不匹配")
    val bids = bookRows(bookValue, symbol, 0)
    val asks = bookRows(bookValue, symbol, 1)
    // Only the first level of each side is used as the price. An empty side throws.
    val bid = number(bids.firstOrNull()?.price ?: throw IllegalStateException("买盘暂不可用"))
    val ask = number(asks.firstOrNull()?.price ?: throw IllegalStateException("卖盘暂不可用"))
    // A crossed book, where ask is below bid, is rejected. An equal bid and ask passes.
    if (ask < bid) throw IllegalStateException("盘口不可用")
    val assets = stateValue.getJSONArray("assetPositions")
    var currentLong = BigDecimal.ZERO
    val positions = mutableListOf<PerpPosition>()
    val holdings = mutableListOf<String>()
    for (i in 0 until assets.length()) {
        val item = assets.getJSONObject(i).getJSONObject("position")
        val size = decimal(item, "szi")
        // Takes the signed szi of the requested coin, so currentLong is negative for a short
        // position. It stays zero if the coin has no entry.
        if (item.getString("coin") == symbol) currentLong = size
        // Entries with zero size are left out of both the parsed positions and the position text.
        if (size.signum() != 0) {
            positions += PerpPosition.parse(item)
            holdings += "${item.getString("coin")}  ${if (size.signum() > 0) "多" else "空"} ${size.abs().toPlainString()}\n均价 ${item.optString("entryPx", "—")} · 未实现盈亏 ${item.getString("unrealizedPnl")} ${collateral.symbol}"
        }
    }
    val openRows = open.await()
    var activeExchangeOrder = false
    val openLabels = buildList {
        for (i in 0 until openRows.length()) {
            val item = openRows.getJSONObject(i)
            // Any open order on this coin, including trigger orders, sets the flag.
            if (item.getString("coin") == symbol) activeExchangeOrder = true
            add("${item.getString("coin")}  ${if (item.getString("side") == "B") "买" else "卖"} ${item.getString("sz")} @ ${item.getString("limitPx")}\n订单 ${item.getLong("oid")}${if (item.optBoolean("isTrigger")) " · ${item.optString("orderType", "条件单")} @ ${item.optString("triggerPx", "—")}" else ""}")
        }
    }
    // In these three modes, funds text comes from spot balances matched on the collateral token
    // index. Every other mode reads equity and withdrawable from the perp clearinghouse state.
    val funds = when (modeValue) {
        "unifiedAccount", "portfolioMargin", "default" -> {
            val balanceRows = spotValue.getJSONArray("balances")
            val spotRows = (0 until balanceRows.length()).map { balanceRows.getJSONObject(it) }
            val balances = spotRows.filter { it.getInt("token") == collateral.index }
            // Two rows with the same token index are an error. No matching row produces
            // zero-balance text instead.
            if (balances.size > 1) throw IllegalStateException("保证金余额映射重复")
            val balance = balances.singleOrNull()
            if (balance == null) "现货/统一账户 ${collateral.symbol}：0（官方余额列表中无该资产）"
            else "现货/统一账户 ${collateral.symbol}：${balance.getString("total")} · 冻结 ${balance.getString("hold")}"
        }
        else -> {
            val label = descriptor.dexName.ifEmpty { "基础市场" }
            "$label 永续账户权益：${stateValue.getJSONObject("marginSummary").getString("accountValue")} ${collateral.symbol}\n可提取：${stateValue.getString("withdrawable")} ${collateral.symbol}"
        }
    }
    val target = pending(address)
    // The first non-null reason wins, because each later check runs only while blocked is still
    // null.
    var blocked = HyperliquidEligibility.reason(legalValue, role.await(), modeValue, descriptor.dexIndex)
    // A book snapshot older than 30 s (or a skewed device clock) blocks trading.
    if (blocked == null && abs(System.currentTimeMillis() - bookValue.getLong("time")) > 30_000) blocked = "盘口时间过旧或设备时间异常，请刷新"
    if (blocked == null && leverageValue.getString("type") !in setOf("cross", "isolated")) blocked = "当前保证金模式尚未确认"
    if (blocked == null && descriptor.onlyIsolated && leverageValue.getString("type") != "isolated") blocked = "该合约仅支持逐仓模式；请先在官方终端确认，本页不会自动修改模式"
    // Blocks only when no side has positive available margin and there is no position on this
    // coin. An existing position lets the load through even with zero margin.
    if (blocked == null && availableValues.none { it.signum() > 0 } && currentLong.signum() == 0) blocked = "合约保证金不足，请通过「充值 / 账户」转入 USDC"
    // A stored pending request blocks only if its cloid differs from the current one. For example,
    // a retry that reuses the same cloid is not blocked here.
    if (blocked == null && target != null && target.optString("cloid") != cloid) blocked = "上一笔请求结果待确认，请先查询；不会自动重复下单"
    checkAccount(userId, wid)
    val mark = descriptor.markPrice.toPlainString()
    // availableMargin is the smaller of the two per-side values, so [120, 80] gives "80".
    // maxLeverage falls back to 1 and sizeDecimals to 0 when the descriptor lacks them.
    val perpSummary = PerpTradingSnapshot(
        address = address,
        symbol = symbol,
        markPrice = mark,
        balanceText = funds,
        positionsText = holdings.joinToString("\n\n").ifBlank { "当前无持仓" },
        ordersText = openLabels.joinToString("\n\n").ifBlank { "当前无挂单" },
        blockReason = blocked,
        updatedAt = System.currentTimeMillis(),
        pendingCloid = target?.getString("cloid"),
        walletId = wid,
        userId = userId,
        maxLeverage = descriptor.maxLeverage ?: 1,
        sizeDecimals = descriptor.szDecimals ?: 0,
        availableMargin = availableValues.minOrNull()?.toPlainString(),
        bids = bids,
        asks = asks,
        marginMode = leverageValue.getString("type"),
        collateralSymbol = collateral.symbol,
        accountMode = modeValue,
        change24hPercent = descriptor.change24hPercent,
        hourlyFundingPercent = descriptor.hourlyFundingPercent,
        positions = positions,
        openOrders = (0 until openRows.length()).map { PerpOpenOrder.parse(openRows.getJSONObject(it)) },
        currentLeverage = leverageValue.getInt("value"),
        availableBySide = availableValues,
        maximumSizeBySide = maxValues,
        maximumFeeRate = feeValue,
    )
    // cross is true only for the "cross" margin type, so "isolated" yields false.
    HyperliquidNativeTradingService.ContextData(
        snapshot = perpSummary,
        walletId = wid,
        userId = userId,
        identity = identity(descriptor, collateral),
        market = market,
        bid = bid,
        ask = ask,
        availableValues = availableValues,
        maxValues = maxValues,
        estimatedFee = feeValue,
        leverage = leverageValue.getInt("value"),
        cross = leverageValue.getString("type") == "cross",
        currentLong = currentLong,
        hasExchangeOrder = activeExchangeOrder,
        collateral = collateral,
        collateralMode = modeValue,
    )
}

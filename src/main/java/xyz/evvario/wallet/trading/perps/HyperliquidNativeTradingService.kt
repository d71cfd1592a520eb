package xyz.evvario.wallet.trading.perps

import android.content.Context
import android.content.SharedPreferences
import java.math.BigDecimal
import javax.inject.Inject
import java.security.SecureRandom
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric
import xyz.evvario.wallet.mpc.MPCService
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.PerpetualMarketClient
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.PerpetualMarket
import xyz.evvario.wallet.util.Web3Util

/** Native Hyperliquid perps: account reads, order checks, signing and the pending-request record. */
@Singleton
class HyperliquidNativeTradingService @Inject constructor(
    internal val wallets: WalletService,
    internal val api: HyperliquidNativeApi,
) {
    /** The info reads are the extension functions on this service. */
    internal val info get() = this

    internal val preferences: SharedPreferences
        get() = AppUtil.getApp().getSharedPreferences("aex_hyperliquid_trading", Context.MODE_PRIVATE)

    /** Everything one order check needs, read together for one account and market. */
    data class ContextData(
        val snapshot: PerpTradingSnapshot,
        val walletId: String,
        val userId: String,
        val identity: PerpMarketIdentity,
        val market: HyperliquidOrderCodec.Market,
        val bid: BigDecimal,
        val ask: BigDecimal,
        val availableValues: List<BigDecimal>,
        val maxValues: List<BigDecimal>,
        val estimatedFee: BigDecimal,
        val leverage: Int,
        val cross: Boolean,
        val currentLong: BigDecimal,
        val hasExchangeOrder: Boolean,
        val collateral: HyperliquidCollateral,
        val collateralMode: String,
    )

    suspend fun catalog() = PerpetualMarketClient.catalog()

    /** Reads the account and market for [symbol]; [cloid] is the request allowed to be pending. */
    internal suspend fun context(symbol: String, cloid: String = ""): ContextData = context(descriptor(symbol), cloid)

    /** Hands the market to [onMarket] as soon as it is known, then reads the account. */
    suspend fun load(symbol: String, onMarket: suspend (PerpetualMarket) -> Unit = {}): PerpTradingSnapshot {
        val descriptor = descriptor(symbol)
        onMarket(descriptor)
        return context(descriptor, "").snapshot
    }

    private suspend fun descriptor(symbol: String): PerpetualMarket =
        catalog().markets.singleOrNull { it.symbol == symbol } ?: throw IllegalStateException("合约市场不可用")

    private suspend fun context(descriptor: PerpetualMarket, cloid: String): ContextData = withContext(Dispatchers.IO) {
        val userId = AppUtil.getLoginUser()?.uid ?: throw IllegalStateException("请先登录")
        val wallet = wallets.getCurrentWallet()
        val address = wallets.getWalletAddress(wallet.wid, "evm")?.address ?: throw IllegalStateException("钱包地址不可用")
        val market = HyperliquidOrderCodec.Market(
            descriptor.symbol, descriptor.assetId, descriptor.szDecimals ?: throw IllegalStateException("合约精度不可用"),
            descriptor.maxLeverage ?: 1, descriptor.dexIndex, descriptor.localIndex,
        )
        loadContextData(descriptor.symbol, address, descriptor, collateral(descriptor), cloid, wallet.wid, userId, market)
    }

    /** The dex's margin token, named from the spot token list (USDC, index 0, on the base dex). */
    private suspend fun collateral(descriptor: PerpetualMarket): HyperliquidCollateral {
        val index = descriptor.collateralToken ?: 0
        val tokens = (api.info("spotMeta") as JSONObject).getJSONArray("tokens")
        val token = (0 until tokens.length()).map { tokens.getJSONObject(it) }.singleOrNull { it.getInt("index") == index }
            ?: throw IllegalStateException("保证金资产不可用")
        return HyperliquidCollateral(token.getString("name"), index)
    }

    internal fun identity(descriptor: PerpetualMarket, collateral: HyperliquidCollateral) = PerpMarketIdentity(
        descriptor.coin, descriptor.dexName, descriptor.dexIndex, descriptor.localIndex, descriptor.assetId,
        descriptor.szDecimals, descriptor.maxLeverage, descriptor.onlyIsolated, collateral.index,
        collateralSymbol = collateral.symbol, growthMode = descriptor.growthMode,
        deployerFeeScale = descriptor.deployerFeeScale?.toPlainString(),
    )

    /** The logged-in user and the selected wallet must still be the ones the reads were made for. */
    internal fun checkAccount(userId: String, wid: String) {
        check(AppUtil.getLoginUser()?.uid == userId && STManager.getInstance().user.getCurrentWallet() == wid) {
            "账户已切换，请刷新当前账户"
        }
    }

    internal fun requireIdentity(prepared: PreparedNativeOrder, context: ContextData) =
        PerpOrderStateGuard.requireIdentity(
            prepared.marketIdentity, context.identity, prepared.userId, context.userId,
            prepared.walletId, context.walletId, prepared.address, context.snapshot.address,
        )

    /** A new order must fit the market, the side's maximum size and the current position. */
    internal fun validate(context: ContextData, input: PerpOrderInput, size: BigDecimal, limitPrice: BigDecimal) {
        PerpReviewFailure.requireAvailable(context.snapshot.blockReason)
        check(input.symbol == context.market.symbol) { "合约市场已改变，请重新预览" }
        check(input.leverage in 1..context.market.maxLeverage) { "杠杆超出该合约上限" }
        PerpOrderMinimum.requireValid(size, limitPrice, context.market.szDecimals, input.reduceOnly, input.symbol)
        if (input.reduceOnly) {
            PerpOrderStateGuard.requirePositionReduction(context.currentLong, input.isBuy, size)
        } else {
            check(size <= context.maxValues[if (input.isBuy) 0 else 1]) { "数量超过当前可开仓上限" }
        }
        PerpOrderStateGuard.requireProtectionOpeningSide(context.currentLong, input.isBuy, input.takeProfit != null || input.stopLoss != null)
    }

    /** A cancel needs its order still open; a protection needs the position it was set for. */
    internal fun validateManagement(context: ContextData, prepared: PreparedNativeOrder) {
        when (prepared.operation) {
            PerpOperation.CANCEL -> check(context.snapshot.openOrders.orEmpty().any { it.orderId == prepared.originalOrder?.orderId }) { "委托已不存在，请刷新" }
            PerpOperation.PROTECTION -> PerpOrderStateGuard.requireProtectionPosition(prepared.expectedPosition ?: BigDecimal.ZERO, context.currentLong)
            PerpOperation.ORDER -> validate(context, prepared.input, prepared.size, prepared.limitPrice)
        }
    }

    /** Prices and signs nothing yet: checks [input] against a fresh read and builds the order to review. */
    suspend fun prepare(input: PerpOrderInput): PreparedNativeOrder {
        val context = context(input.symbol)
        val size = BigDecimal(input.size)
        // A market order is an IOC limit at the slippage bound from the top of the opposite side.
        val limitPrice = if (input.isMarket) HyperliquidOrderCodec.marketLimitPrice(context.market, if (input.isBuy) context.ask else context.bid, input.isBuy)
            else BigDecimal(input.limitPrice ?: throw IllegalArgumentException("请输入限价"))
        validate(context, input, size, limitPrice)
        val now = System.currentTimeMillis()
        // Only an opening order changes leverage; it is sent first, with its own nonce.
        val leverage = if (!input.reduceOnly && input.leverage != context.leverage) {
            HyperliquidOrderCodec.prepareLeverage(context.market, input.leverage, context.cross, now, now + EXPIRY_MS)
        } else null
        val cloid = newCloid()
        val order = HyperliquidOrderCodec.prepareOrder(
            context.market, input.isBuy, size, limitPrice, if (input.isMarket) "Ioc" else "Gtc", input.reduceOnly, cloid,
            now + 1, now + EXPIRY_MS, input.takeProfit?.let(::BigDecimal), input.stopLoss?.let(::BigDecimal),
        )
        return prepared(context, input, cloid, order, leverage, now, limitPrice, size)
    }

    /** A cancel of one open order of [symbol], checked against the account's open orders. */
    suspend fun prepareCancel(symbol: String, orderId: Long): PreparedNativeOrder {
        val context = context(symbol)
        val original = context.snapshot.openOrders.orEmpty().singleOrNull { it.symbol == symbol && it.orderId == orderId }
            ?: throw IllegalStateException("委托已不存在，请刷新")
        val now = System.currentTimeMillis()
        val input = PerpOrderInput(symbol, original.isBuy, original.size.toPlainString(), original.limitPrice.toPlainString(), false, context.leverage, original.reduceOnly)
        val order = HyperliquidOrderCodec.prepareCancel(context.market, orderId, now, now + EXPIRY_MS)
        return prepared(context, input, newCloid(), order, null, now, original.limitPrice, original.size, PerpOperation.CANCEL, original)
    }

    /**
     * A take profit ("tp") or stop loss ("sl") at [value] for the whole position of [symbol], which must still be
     * [signedSize]; an existing single order of that kind is replaced.
     */
    suspend fun prepareProtection(symbol: String, kind: String, value: String, signedSize: BigDecimal): PreparedNativeOrder {
        val context = context(symbol)
        PerpReviewFailure.requireAvailable(context.snapshot.blockReason)
        PerpOrderStateGuard.requireProtectionPosition(signedSize, context.currentLong)
        val trigger = BigDecimal(value)
        val type = if (kind == "tp") PerpOpenOrder.Kind.TAKE_PROFIT else PerpOpenOrder.Kind.STOP_LOSS
        val existing = context.snapshot.openOrders.orEmpty().singleOrNull {
            it.symbol == symbol && it.kind == type && it.reduceOnly && it.isBuy == (signedSize.signum() < 0)
        }
        val now = System.currentTimeMillis()
        val cloid = newCloid()
        val order = HyperliquidOrderCodec.preparePositionProtection(
            context.market, signedSize, BigDecimal(context.snapshot.markPrice), trigger, kind, cloid, now, now + EXPIRY_MS, existing?.orderId,
        )
        val input = PerpOrderInput(symbol, signedSize.signum() < 0, signedSize.abs().toPlainString(), value, false, context.leverage, true,
            value.takeIf { kind == "tp" }, value.takeIf { kind == "sl" })
        return prepared(context, input, cloid, order, null, now, trigger, signedSize.abs(), PerpOperation.PROTECTION, existing, signedSize)
    }

    private fun prepared(
        context: ContextData, input: PerpOrderInput, cloid: String, order: HyperliquidOrderCodec.PreparedAction,
        leverage: HyperliquidOrderCodec.PreparedAction?, now: Long, limitPrice: BigDecimal, size: BigDecimal,
        operation: PerpOperation = PerpOperation.ORDER, original: PerpOpenOrder? = null, expected: BigDecimal? = null,
    ) = PreparedNativeOrder(
        "${operation.name} ${input.symbol} ${if (input.isBuy) "B" else "A"} ${size.toPlainString()} @ ${limitPrice.toPlainString()}",
        input, context.snapshot.address, context.walletId, context.userId, context.identity, context.cross, context.collateralMode,
        context.estimatedFee, cloid, order, leverage, now, limitPrice, size, operation, original, expected,
    )

    private fun newCloid() = "0x" + ByteArray(16).also(SecureRandom()::nextBytes).joinToString("") { "%02x".format(it) }

    /**
     * The base dex account every [pollMs]: withdrawable margin and the open positions, whose profit
     * follows the mids; repeats are dropped.
     */
    fun accountFlowAboveMids(address: String, pollMs: Long): Flow<Account> = flow {
        while (true) {
            val state = api.info("clearinghouseState", address) as JSONObject
            val assets = state.getJSONArray("assetPositions")
            val positions = (0 until assets.length()).map { assets.getJSONObject(it).getJSONObject("position") }
                .filter { decimal(it, "szi").signum() != 0 }.map(PerpPosition::parse)
            emit(Account(decimal(state, "withdrawable"), positions))
            delay(pollMs)
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)

    data class Account(val withdrawable: BigDecimal, val positions: List<PerpPosition>)

    internal fun number(value: String): BigDecimal = BigDecimal(value)

    internal fun decimal(value: JSONObject, key: String): BigDecimal = number(value.getString(key))

    internal fun decimals(values: JSONArray): List<BigDecimal> = (0 until values.length()).map { number(values.getString(it)) }

    /** One side of the book (0 bids, 1 asks): positive price and size, at most the first 5 levels. */
    internal fun bookRows(book: JSONObject, symbol: String, side: Int): List<PerpBookLevel> {
        check(book.getString("coin") == symbol) { "盘口不匹配" }
        val levels = book.getJSONArray("levels").getJSONArray(side)
        return (0 until minOf(5, levels.length())).map {
            val level = levels.getJSONObject(it)
            val price = decimal(level, "px")
            val size = decimal(level, "sz")
            check(price.signum() > 0 && size.signum() > 0) { "盘口不可用" }
            PerpBookLevel(price.stripTrailingZeros().toPlainString(), size.stripTrailingZeros().toPlainString())
        }
    }

    internal suspend fun deviceApproval() = withContext(Dispatchers.Main) { awaitDeviceApproval() }

    suspend fun reconcile(cloid: String, address: String, wid: String, uid: String): PerpSubmission =
        withContext(Dispatchers.IO) { reconcileSubmission(cloid, wid, address, uid) }

    private fun pendingKey(address: String) = "pending_${address.lowercase()}"

    /** The one request of this address whose result is not known yet. */
    internal fun pending(address: String): JSONObject? = preferences.getString(pendingKey(address), null)?.let(::JSONObject)

    internal fun clearPending(address: String) = preferences.edit().remove(pendingKey(address)).commit()

    /**
     * Records the request before it is sent, so a lost response can be queried and is never sent
     * again blindly; orders and management requests also go into the receipt journal.
     */
    internal fun savePending(prepared: PreparedNativeOrder, stage: String) {
        val action = JSONObject(prepared.order.actionJson)
        val orders = action.optJSONArray("orders") ?: JSONArray().apply { action.optJSONObject("order")?.let(::put) }
        val kinds = (0 until orders.length()).map { orders.getJSONObject(it) }
            .mapNotNull { order -> order.optJSONObject("t")?.optJSONObject("trigger")?.let { it.getString("tpsl") to order.getString("c") } }
        val record = JSONObject()
            .put("cloid", prepared.cloid).put("stage", stage).put("symbol", prepared.input.symbol)
            .put("operation", prepared.operation.name).put("time", prepared.preparedAt)
            .put("expiresAfter", prepared.order.expiresAfter)
            .put("address", prepared.address).put("wid", prepared.walletId).put("uid", prepared.userId)
        prepared.originalOrder?.takeIf { prepared.operation == PerpOperation.CANCEL }?.let { record.put("targetOid", it.orderId) }
        if (prepared.operation == PerpOperation.PROTECTION) kinds.firstOrNull()?.let { record.put("protectionKind", it.first) }
        if (prepared.operation == PerpOperation.ORDER && kinds.isNotEmpty()) {
            record.put("children", JSONArray(kinds.map { JSONObject().put("kind", it.first).put("cloid", it.second) }))
        }
        val receipts = "receipts_${prepared.address.lowercase()}"
        preferences.edit().putString(pendingKey(prepared.address), record.toString()).apply {
            if (stage in setOf("order", "management")) {
                putString(receipts, PerpOrderReceiptJournal.remember(preferences.getString(receipts, null), record))
            }
        }.commit()
    }

    /** Local and server clocks must both be a minute past the request's expiry. */
    internal suspend fun expiredOnServer(local: JSONObject): Boolean = PerpOrderStateGuard.mayReleaseUnknownLeverage(
        local.optLong("expiresAfter"), System.currentTimeMillis(), l2Book(local.getString("symbol")).getLong("time"),
    )

    /**
     * Signs [action] with the wallet and sends it, recording it as pending under [label] first;
     * [guard] runs between the signing steps and right before the send.
     */
    internal suspend fun send(
        prepared: PreparedNativeOrder,
        action: HyperliquidOrderCodec.PreparedAction,
        label: String,
        guard: suspend () -> Unit,
    ): String {
        check(HyperliquidOrderCodec.verifyPreparedAction(action)) { "订单数据校验失败" }
        val digest = Numeric.toHexString(StructuredDataEncoder(action.typedDataJson).hashStructuredData())
        guard()
        val key = wallets.getWalletAddress(prepared.walletId, "evm") ?: throw IllegalStateException("钱包地址不可用")
        val share = STManager.getInstance().userEntry.getWalletShare(prepared.walletId, key.crypto).split("-", limit = 2)
        check(share.size == 2 && share.all(String::isNotBlank)) { "钱包签名不可用" }
        val auth = ApiManager.getInstance().common.requestMpcCode("sign", prepared.walletId, share[0], key.address)
        guard()
        check(auth.isSuccess && !auth.data.isNullOrBlank()) { "钱包签名授权失败" }
        val signed = MPCService().sign(key.crypto, key.type, auth.data!!, digest, share[1], key.path)
        check(signed.code == "0") { "签名未完成" }
        val signature = Web3Util.verifyEvmSignNoV(digest.removePrefix("0x"), signed.sign.removePrefix("0x"), prepared.address)
            ?.removePrefix("0x") ?: throw IllegalStateException("钱包签名校验失败")
        check(signature.matches(Regex("[0-9a-fA-F]{130}"))) { "钱包签名校验失败" }
        val parity = signature.takeLast(2).toInt(16).let { if (it < 2) it + 27 else it }
        guard()
        savePending(prepared, label)
        prepared.submissionProgress.beforeExchange()
        return api.exchange(JSONObject()
            .put("action", JSONObject(action.actionJson))
            .put("nonce", action.nonce)
            .put("signature", JSONObject().put("r", "0x" + signature.take(64)).put("s", "0x" + signature.substring(64, 128)).put("v", parity))
            .put("expiresAfter", action.expiresAfter))
    }

    private companion object {
        /** How long a prepared request stays valid (the exchange allows at most 5 minutes). */
        const val EXPIRY_MS = 60_000L
    }
}

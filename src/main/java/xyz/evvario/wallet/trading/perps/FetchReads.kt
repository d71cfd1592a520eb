/*
 * Sends one info query whose fields depend on its type.
 */
package xyz.evvario.wallet.trading.perps

import xyz.evvario.wallet.util.PerpetualMarket

/**
 * For example, l2Book sends only coin, clearinghouseState sends user and dex, and other types send
 * just user.
 */
internal suspend fun HyperliquidNativeTradingService.fetchReads(
    type: String, address: String, symbol: String, descriptor: PerpetualMarket,
): Any? = api.info(
    type = type,
    user = if (type in setOf("spotMeta", "l2Book")) null else address,
    coin = if (type in setOf("activeAssetData", "l2Book")) symbol else null,
    dex = if (type in setOf("clearinghouseState", "frontendOpenOrders")) descriptor.dexName else null,
)

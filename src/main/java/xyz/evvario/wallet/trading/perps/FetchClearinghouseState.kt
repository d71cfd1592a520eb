package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

import xyz.evvario.wallet.util.PerpetualMarket

/** Clearinghouse state on the market's dex. */
internal suspend fun HyperliquidNativeTradingService.fetchClearinghouseState(
    address: String, descriptor: PerpetualMarket,
): JSONObject = api.info("clearinghouseState", address, dex = descriptor.dexName) as JSONObject

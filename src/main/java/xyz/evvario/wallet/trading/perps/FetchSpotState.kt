package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

/** Spot clearinghouse state. */
internal suspend fun HyperliquidNativeTradingService.fetchSpotState(address: String): JSONObject =
    api.info("spotClearinghouseState", address) as JSONObject

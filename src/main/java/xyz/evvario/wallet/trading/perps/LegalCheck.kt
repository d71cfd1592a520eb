/*
 * Fetches legalCheck info for an address, cast to a JSONObject.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

internal suspend fun HyperliquidNativeTradingService.legalCheck(address: String): JSONObject =
    api.info("legalCheck", address) as JSONObject

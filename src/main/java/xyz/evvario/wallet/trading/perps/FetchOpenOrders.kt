/*
 * Fetches the address's frontendOpenOrders for the market's dex, cast to a JSONArray.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONArray

import xyz.evvario.wallet.util.PerpetualMarket

internal suspend fun HyperliquidNativeTradingService.fetchOpenOrders(address: String, descriptor: PerpetualMarket): JSONArray =
    api.info("frontendOpenOrders", address, dex = descriptor.dexName) as JSONArray

/*
 * Fetches activeAssetData info for an address and symbol as a JSONObject.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

internal suspend fun HyperliquidNativeTradingService.activeAssetData(address: String, symbol: String): JSONObject =
    api.info("activeAssetData", address, symbol) as JSONObject

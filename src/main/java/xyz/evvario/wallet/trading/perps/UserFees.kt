/*
 * Fetches userFees info for an address, cast to a JSONObject.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

internal suspend fun HyperliquidNativeTradingService.userFees(address: String): JSONObject = api.info("userFees", address) as JSONObject

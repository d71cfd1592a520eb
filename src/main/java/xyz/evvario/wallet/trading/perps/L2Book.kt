/*
 * Fetches l2Book info for a symbol, sent with no address.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

internal suspend fun HyperliquidNativeTradingService.l2Book(symbol: String): JSONObject = api.info("l2Book", null, symbol) as JSONObject

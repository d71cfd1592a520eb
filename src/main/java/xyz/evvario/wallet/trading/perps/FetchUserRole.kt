/*
 * Fetches the address's userRole object and returns its role string.
 */
package xyz.evvario.wallet.trading.perps

import org.json.JSONObject

internal suspend fun HyperliquidNativeTradingService.fetchUserRole(address: String): String =
    (api.info("userRole", address) as JSONObject).getString("role")

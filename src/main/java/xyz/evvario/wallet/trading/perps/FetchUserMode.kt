/*
 * Fetches the address's userAbstraction reply, cast to a String.
 */
package xyz.evvario.wallet.trading.perps

internal suspend fun HyperliquidNativeTradingService.fetchUserMode(address: String): String =
    api.info("userAbstraction", address) as String

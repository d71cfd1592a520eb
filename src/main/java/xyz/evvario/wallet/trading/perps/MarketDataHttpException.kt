/*
 * An IOException that keeps an HTTP status code and shows it in its message.
 */
package xyz.evvario.wallet.trading.perps

import java.io.IOException

internal class MarketDataHttpException(
    val statusCode: Int,
) : IOException("Market data unavailable ($statusCode)")

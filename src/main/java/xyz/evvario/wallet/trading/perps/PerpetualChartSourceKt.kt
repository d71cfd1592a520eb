@file:JvmName("PerpetualChartSourceKt")

package xyz.evvario.wallet.trading.perps

import java.io.IOException
import kotlinx.coroutines.delay

// Retries once after a delay on I/O failures, except HTTP errors other than 429 and 5xx.
suspend fun <T> retryPublicMarketRead(
    retryDelayMs: Long = 500,
    block: suspend () -> T,
): T = try {
    block()
} catch (error: IOException) {
    // Non-HTTP I/O errors, 429 and 5xx are retried; other HTTP statuses rethrow immediately.
    val shouldRetry = error !is MarketDataHttpException ||
        error.statusCode == 429 || error.statusCode in 500..599
    if (!shouldRetry) throw error
    delay(retryDelayMs)
    // A second failure propagates with no further retry.
    block()
}

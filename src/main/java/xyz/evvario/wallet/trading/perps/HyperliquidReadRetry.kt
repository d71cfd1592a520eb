/*
 * Decides whether a failed state read should be retried.
 */
package xyz.evvario.wallet.trading.perps

import java.io.IOException

/** 读状态重试策略。 */
object HyperliquidReadRetry {
    /**
     * HTTP failures retry on listed statuses if retryAfterMs is at most 2000 (null counts as 0),
     * so 429 with 3000 fails; other errors retry only when their cause is an IOException.
     */
    fun retryable(error: IOException): Boolean = when (error) {
        is HyperliquidReadFailure ->
            error.status in setOf(408, 429, 500, 502, 503, 504) &&
                (error.retryAfterMs ?: 0L) <= 2_000L
        else -> error.cause is IOException
    }
}

/*
 * Runs a suspending read and retries it only when it throws a StockTradeException judged
 * transient; other exceptions pass straight through. The clock and the pause are parameters with
 * monotonic-time and delay defaults. Rate limits count as transient, network issues only for a
 * fixed set of diagnostic codes, and every other issue is rethrown at once.
 */
package xyz.evvario.wallet.trading.stocks

import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

object StockReadRetry {
    // Retries transient failures, at most three attempts within a 25 s budget.
    suspend fun <T> run(
        now: () -> Long = { TimeUnit.NANOSECONDS.toMillis(System.nanoTime()) },
        pause: suspend (Long) -> Unit = { delay(it) },
        operation: suspend () -> T
    ): T {
        val start = now()
        var attempt = 0
        while (true) {
            try {
                return operation()
            } catch (failure: StockTradeException) {
                attempt++
                val suggested = failure.retryAfterMs ?: 0L
                // The wait grows by 2.1 s per failure unless a longer retryAfterMs is suggested:
                // 2100 ms, then 4200 ms, while a suggestion of 8000 ms wins.
                val wait = maxOf(2_100L * attempt, suggested)
                // A suggested wait above 10 s, such as 12000 ms, rethrows at once. So does a
                // failure at 22 s elapsed with a 4200 ms wait.
                if (attempt >= 3 || !failure.isTransient || wait > 10_000L ||
                    now() - start + wait >= 25_000L
                ) throw failure
                pause(wait)
            }
        }
    }

    private val StockTradeException.isTransient: Boolean
        get() {
            // Without a diagnostic nothing is retried, not even a rate limit.
            var cause = diagnostic ?: return false
            // Two segments are dropped, so "rpc:x:http:503" becomes "http:503" before the set
            // lookup.
            if (cause.startsWith("rpc:")) cause = cause.substringAfter(':').substringAfter(':')
            return when (issue) {
                StockTradeIssue.RATE_LIMIT -> true
                StockTradeIssue.NETWORK -> cause in setOf(
                    "quote_unavailable",
                    "http:408", "http:500", "http:502", "http:503", "http:504",
                    "transport:SocketTimeoutException",
                    "transport:InterruptedIOException",
                    "transport:ConnectException",
                    "transport:SocketException",
                    "transport:EOFException",
                    "transport:UnknownHostException"
                )
                else -> false
            }
        }
}

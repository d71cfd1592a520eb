/*
 * Runs a preparation step under a timeout (15 seconds by default) and turns either a timeout or an
 * inner cancellation into an IOException whose message says no order was sent.
 */
package xyz.evvario.wallet.trading.perps

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

internal object PerpReviewPreparation {
  suspend fun <T> run(timeoutMillis: Long = 15_000, prepare: suspend () -> T) =
    try {
      withTimeoutOrNull(timeoutMillis) { prepare() }
        ?: throw IOException("订单核对超时，请重试；尚未提交订单")
    } catch (cancelled: CancellationException) {
      // Propagate real cancellation of the caller; otherwise report a retryable interruption.
      currentCoroutineContext().ensureActive()
      // Reached only while the caller is still active, so the cancellation came from inside
      // prepare.
      throw IOException("订单核对中断，请重试；尚未提交订单", cancelled)
    }
}

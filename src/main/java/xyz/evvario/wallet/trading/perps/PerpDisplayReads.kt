package xyz.evvario.wallet.trading.perps

import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

/** Runs every Perps info read in parallel, each with its own timeout; failed or timed-out reads map to null. */
object PerpDisplayReads {
    /**
     * supervisorScope stops one failing read from cancelling the others.
     */
    suspend fun load(timeoutMs: Long = 6_000, read: suspend (String) -> Any?): Map<String, Any?> = supervisorScope {
        listOf(
            "clearinghouseState", "frontendOpenOrders", "activeAssetData", "userAbstraction", "userFees", "l2Book", "spotMeta",
        ).associateWith { type ->
            async {
                withTimeoutOrNull(timeoutMs) {
                    // Cancellation is rethrown so timeouts still end the read. Other failures
                    // become null.
                    try { read(type) } catch (error: CancellationException) { throw error }
                    catch (failure: Exception) { null }
                }
            }
        }.mapValues { it.value.await() }
    }
}

/*
 * Captures one read of a stock balance: token units, raw amount, holding and spending, each
 * possibly null. read runs the four suspend readers concurrently inside a coroutineScope and
 * builds the snapshot once all finish. available and canFill select the sell-side pair (units with
 * raw) or the buy-side spending value.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

data class StockBalanceSnapshot(
    val units: StockTokenUnits?,
    val raw: BigInteger?,
    val holding: BigDecimal?,
    val spending: BigDecimal?,
) {
    /**
     * Selling needs both units and raw, converted through display; if either is null the result is
     * null. Any other side returns spending.
     */
    fun available(side: StockSide): BigDecimal? = if (side == StockSide.SELL) {
        val value = raw
        val unit = units
        if (value == null || unit == null) null else unit.display(value)
    } else {
        spending
    }

    /**
     * Uses the same null checks as available, without calling display.
     */
    fun canFill(side: StockSide): Boolean = if (side == StockSide.SELL) {
        units != null && raw != null
    } else {
        spending != null
    }

    companion object {
        suspend fun read(
            units: suspend () -> StockTokenUnits?,
            raw: suspend () -> BigInteger?,
            holding: suspend () -> BigDecimal?,
            spending: suspend () -> BigDecimal?,
        ): StockBalanceSnapshot = coroutineScope {
            // All four async calls start before any await, so the reads overlap and the slowest
            // one sets the total time.
            val unitsRequest = async { optional(units) }
            val rawRequest = async { optional(raw) }
            val holdingRequest = async { optional(holding) }
            val spendingRequest = async { optional(spending) }
            StockBalanceSnapshot(
                units = unitsRequest.await(),
                raw = rawRequest.await(),
                holding = holdingRequest.await(),
                spending = spendingRequest.await(),
            )
        }

        // A failed read yields null; cancellation is still propagated.
        private suspend fun <T> optional(read: suspend () -> T?): T? =
            try { read() } catch (cause: CancellationException) { throw cause } catch (e: Exception) { null }
    }
}

/*
 * Checks the stock order helpers' integer rules: parsing into exact base units, the inputs that
 * must throw, the rounding of the slippage floor and the fee, and that route data the decoder does
 * not recognise is reported as UNSUPPORTED.
 */
package xyz.evvario.wallet.trading.stocks

import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StockQuoteRulesTest {
    @Test
    fun amountsAreExactBaseUnitsWithinU64() {
        assertEquals(BigInteger.valueOf(1_500_000), JupiterStockOrder.stockAmount("1.5", 6))
        assertEquals(BigInteger.ZERO, JupiterStockOrder.units("0", positive = false))
        // Each lambda must fail: seven decimals where six are allowed, a leading zero, a zero
        // under the default positive rule, and 2^64, one past the largest u64.
        for (bad in listOf({ JupiterStockOrder.stockAmount("1.1234567", 6) }, { JupiterStockOrder.units("01") },
            { JupiterStockOrder.units("0") }, { JupiterStockOrder.units("18446744073709551616") })) {
            assertTrue(runCatching(bad).isFailure)
        }
    }

    @Test
    fun slippageMinimumAndFeeRoundAgainstTheUser() {
        // 50 bps of 1,000,000 is 5,000, giving a floor of 995,000; 10 bps of 10,000 is 10, leaving
        // 9,990; 1 bp of 9,999 is 0.9999, and a net of 9,998 shows that fee rounded up to 1.
        assertEquals(BigInteger.valueOf(995_000), JupiterStockOrder.minimumFor(BigInteger.valueOf(1_000_000), 50))
        assertEquals(BigInteger.valueOf(9_990), JupiterStockOrder.netAfterFee(BigInteger.valueOf(10_000), 10))
        assertEquals(BigInteger.valueOf(9_998), JupiterStockOrder.netAfterFee(BigInteger.valueOf(9_999), 1))
    }

    @Test
    fun routeDataWithAnUnknownInstructionIsUnsupported() {
        val error = runCatching { JupiterRouteDecoder.decode(ByteArray(40)) }.exceptionOrNull()
        assertEquals(StockTradeIssue.UNSUPPORTED, (error as StockTradeException).issue)
    }
}

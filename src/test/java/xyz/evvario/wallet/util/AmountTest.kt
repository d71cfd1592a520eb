/*
 * Checks how CompactTokenAmount shortens small and long amounts and when CurrencyRate accepts a
 * stored rate.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AmountTest {
    @Test
    fun compactAmountsCollapseLongZeroRunsAndTruncate() {
        // Five zeros after the point become a subscript 5; twelve become a subscript 12 with four
        // digits 9876 kept, cut rather than rounded; trailing zeros are dropped; -2.123456 is cut
        // to four decimals; zero prints as 0.
        assertEquals("0.0₅123", CompactTokenAmount.format(BigDecimal("0.00000123")))
        assertEquals("0.0₁₂9876", CompactTokenAmount.format(BigDecimal("0.000000000000987654")))
        assertEquals("0.05", CompactTokenAmount.format(BigDecimal("0.0500")))
        assertEquals("-2.1234", CompactTokenAmount.format(BigDecimal("-2.123456")))
        assertEquals("0", CompactTokenAmount.format(BigDecimal("0.000")))
    }

    @Test
    fun currencyRateNeedsSymbolAndPositiveRate() {
        // A rate passes only as symbol, underscore and positive number, and is returned unchanged;
        // a bare number, a zero rate or null give null.
        assertEquals("¥_7.1", CurrencyRate.parse("cny", "¥_7.1"))
        assertNull(CurrencyRate.parse("cny", "7.1"))
        assertNull(CurrencyRate.parse("cny", "¥_0"))
        assertNull(CurrencyRate.parse("cny", null))
    }
}

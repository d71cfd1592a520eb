/*
 * Converts long counts of hundred-millionths to and from BigDecimal amounts; null stays null.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal

class BigDecimalConverter {

    fun fromLong(value: Long?): BigDecimal? {
        return value?.let { BigDecimal(it).divide(BigDecimal(100_000_000)) }
    }

    fun toLong(bigDecimal: BigDecimal): Long {
        // 1.5 gives 150000000; digits past eight decimals are dropped.
        return bigDecimal.multiply(BigDecimal(100_000_000)).toLong()
    }
}

/*
 * Room converter that stores BigDecimal as plain text without exponent notation and parses it
 * back.
 */
package xyz.evvario.wallet.util

import androidx.room.TypeConverter
import java.math.BigDecimal

class MarketDecimalConverter {

    @TypeConverter
    fun encode(value: BigDecimal): String = value.toPlainString()

    @TypeConverter
    fun decode(value: String): BigDecimal = BigDecimal(value)
}

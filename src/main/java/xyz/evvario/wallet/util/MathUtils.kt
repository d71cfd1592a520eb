/*
 * Formats money, balances, gas units and compact amounts for display, and does string/BigDecimal
 * arithmetic that returns zero instead of throwing on bad input. The price and number formatters
 * read the currency setting from STManager on every call and split it on "_": part 0 is the symbol
 * put in front, and part 1 is the multiplier applied through mul. Most helpers catch exceptions
 * and fall back to zero, "0" or "". The plain BigDecimal(...) calls in formatPrice, formatPrice4
 * and formatBalance without addRate are not caught.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import xyz.evvario.wallet.storage.STManager

object MathUtils {

    fun format(amount: Double): String {
        // Uses the US currency format, so 1234.5 becomes "$1,234.50" no matter what the user has
        // chosen.
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount)
    }

    fun formatDate(time: Long): String {
        // A new formatter is built on each call, so the device's current locale and time zone
        // always apply.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }.format(Date(time))
    }

    fun formatPrice(price: String, addRate: Boolean = true): String {
        if (price.isEmpty()) {
            return "0.00"
        }
        val rate = STManager.instance.common.getCurrRate().split("_")
        // A bad price string becomes 0 through mul when addRate is true. With addRate false,
        // BigDecimal(price) throws instead.
        val amount = if (addRate) mul(price, rate[1]) else BigDecimal(price)
        val df = DecimalFormat("####,##0.00")
        return if (addRate) {
            rate[0] + df.format(amount)
        } else {
            df.format(amount)
        }
    }
    fun formatPrice4(price: String, addRate: Boolean = true): String {
        if (price.isEmpty()) {
            return "0.0000"
        }
        val rate = STManager.instance.common.getCurrRate().split("_")
        val amount = if (addRate) mul(price, rate[1]) else BigDecimal(price)
        val df = DecimalFormat("####,##0.0000")
        return if (addRate) {
            rate[0] + df.format(amount)
        } else {
            df.format(amount)
        }
    }

    fun formatPrice(price: BigDecimal): String {
        val rate = STManager.instance.common.getCurrRate().split("_")
        val amount = mul(price, rate[1])
        val df = DecimalFormat("####,##0.00")
        return rate[0] + df.format(amount)
    }

    fun formatPrice4(price: BigDecimal): String {
        val rate = STManager.instance.common.getCurrRate().split("_")
        val amount = mul(price, rate[1])
        val df = DecimalFormat("####,##0.0000")
        return rate[0] + df.format(amount)
    }

    fun formatPriceZero(vl: String): String {
        if (vl.isEmpty()) {
            return ""
        }
        return try {
            val rate = STManager.instance.common.getCurrRate().split("_")
            // Only NumberFormatException is caught here. Other failures, such as a setting with no
            // "_" part, reach the caller.
            rate[0] + vl.toBigDecimal().multiply(rate[1].toBigDecimal()).let {
                CompactTokenAmount.format(it)
            }
        } catch (_: NumberFormatException) {
            ""
        }
    }

    /**
     * A call with one String argument resolves here rather than to the two-parameter overload.
     * Kotlin prefers the candidate that needs no default values.
     */
    fun formatBalanceZero(vl: String): String {
        val dec = vl.toBigDecimalOrNull() ?: return ""
        return CompactTokenAmount.format(dec) ?: ""
    }


    fun formatPrice(price: Double): String {
        val rate = STManager.instance.common.getCurrRate().split("_")
        val amount = mul(BigDecimal(price), rate[1])
        val df = DecimalFormat("####,##0.00")
        return rate[0] + df.format(amount)
    }

    fun formatBalance(balance: BigDecimal, separator: Boolean = true): String {
        // Truncates to 6 decimals before formatting, so 1.2345679 shows as "1.234567" and is never
        // rounded up.
        val bd = balance.setScale(6, RoundingMode.DOWN)
        val df = if (separator) {
            DecimalFormat("####,###.######")
        } else {
            DecimalFormat("#######.######")
        }
        return df.format(bd)
    }

    fun formatBalance(balance: String, separator: Boolean = true): String {
        val bd = BigDecimal(balance).setScale(6, RoundingMode.DOWN)
        val df = if (separator) {
            DecimalFormat("####,###.######")
        } else {
            DecimalFormat("#######.######")
        }
        return df.format(bd)
    }

    fun formatBalanceZero(balance: String, separator: Boolean = true): String {
        val bd = BigDecimal(balance).setScale(6, RoundingMode.DOWN)
        val df = if (separator) {
            // The ".000000" pattern always prints six decimals, unlike formatBalance, which drops
            // trailing zeros.
            DecimalFormat("####,###.000000")
        } else {
            DecimalFormat("#######.000000")
        }
        return df.format(bd)
    }

    fun ellipsis(input: String, maxLength: Int): String {
        // Keeps maxLength characters in total, including "...". For example, "abcdefghij" with 7
        // gives half=2 and a tail of 2, which yields "ab...ij". Inputs that are short enough, or a
        // maxLength below 3, are returned unchanged.
        if (input.length > maxLength && maxLength >= 3) {
            val half = (maxLength - 3) / 2
            val start = input.substring(0, half)
            val end = input.substring(input.length - (maxLength - 3 - half))
            return "$start...$end"
        } else {
            return input
        }
    }

    /**
     * Shifts the decimal point left by pow, so "1500000" with "6" gives 1.5. This exact divide
     * always ends, because a power of ten divides cleanly. A negative or non-integer pow throws
     * and gives ZERO.
     */
    fun divPow(num: String, pow: String): BigDecimal {
        return try {
            BigDecimal(num).divide(
                BigDecimal(10).pow(
                    pow.toInt()
                )
            )
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    /**
     * Keeps 8 decimals, rounded down, so "1"/"3" gives 0.33333333. Dividing by zero or bad input
     * gives ZERO.
     */
    fun div(num: String, num1: String): BigDecimal {
        return try {
            BigDecimal(num).divide(
                BigDecimal(num1),
                8,
                RoundingMode.DOWN
            )
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    /**
     * The JvmName is needed because this extension and divPow(BigDecimal, String) below compile to
     * the same JVM signature.
     */
    @JvmName("divPowOf") fun BigDecimal.divPow(pow: String): BigDecimal = divPow(this, pow)

    fun divPow(num: BigDecimal, pow: String): BigDecimal {
        return try {
            num.divide(
                BigDecimal(10).pow(
                    pow.toInt()
                )
            )
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    /**
     * This is the inverse of divPow: "1.5" with "6" gives 1500000.
     */
    fun mulPow(num: String, pow: String): BigDecimal {
        return try {
            BigDecimal(num).multiply(BigDecimal(10).pow(pow.toInt()))
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    fun mul(num: String, num1: String): BigDecimal {
        return try {
            // An empty operand counts as zero, which skips the NumberFormatException that
            // BigDecimal("") would throw.
            if (num.isEmpty() || num1.isEmpty()) {
                BigDecimal.ZERO
            } else {
                BigDecimal(num).multiply(BigDecimal(num1))
            }
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    fun mul(num: BigDecimal, num1: String): BigDecimal {
        return try {
            num.multiply(BigDecimal(num1))
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    fun mul(num: String, num1: BigDecimal): BigDecimal {
        return try {
            BigDecimal(num).multiply(num1)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    fun mul(num: BigDecimal, num1: BigDecimal): BigDecimal {
        return try {
            num.multiply(num1)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    fun plus(num: BigDecimal, num1: BigDecimal): BigDecimal {
        return try {
            num.add(num1)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    /**
     * Divides by 10^9 and rounds up to 2 decimals. For example, "1500000001" gives 1.500000001,
     * which becomes "1.51".
     */
    fun weiToG(wei: String): String {
        return try {
            BigDecimal(wei).divide(BigDecimal(10).pow(9))
                .setScale(2, RoundingMode.UP).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            "0"
        }
    }

    fun gTowei(gwei: String): String {
        return try {
            // "1.5" gwei gives "1500000000". Plain string output prevents exponent notation after
            // stripTrailingZeros.
            BigDecimal(gwei).multiply(BigDecimal(10).pow(9)).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            "0"
        }
    }

    fun isValidPassword(password: String): Boolean {
        // Requires at least 8 non-whitespace characters, with one lowercase letter, one uppercase
        // letter, one digit and one symbol.
        return Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^A-Za-z0-9])[^\\s]{8,}\$")
            .matches(password)
    }

    fun maxUint256(): BigInteger {
        val two = BigDecimal("2")
        // Gives 2^256 − 1, the largest unsigned 256-bit value.
        val power256 = two.pow(256).subtract(BigDecimal("1")).toBigInteger()
        return power256
    }

    fun formatNum(num: String, addRate: Boolean = true): String {
        // Read outside the try block, so the catch can still put the symbol in front.
        val rate = STManager.instance.common.getCurrRate().split("_")
        return try {
            if (num.isEmpty()) return "0"
            val symbol = if (addRate) rate[0] else ""
            val value = if (addRate) mul(num, rate[1]) else BigDecimal(num)
            val scaled = value.setScale(2, RoundingMode.DOWN)
            // A zero or negative value returns a bare "0" with no symbol. Only the exception path
            // prefixes one.
            if (scaled <= BigDecimal.ZERO) {
                "0"
            } else {
                // Checked from largest to smallest, so the first unit that fits wins. For example,
                // 1234567 with addRate false gives 1.23 and then "1.23M".
                val units = listOf(
                    BigDecimal("1e12") to "T",
                    BigDecimal("1e9") to "B",
                    BigDecimal("1e6") to "M",
                    BigDecimal("1e3") to "K"
                )
                var result = ""
                for ((unit, label) in units) {
                    if (scaled >= unit) {
                        result = symbol + scaled.divide(unit, 2, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString() + label
                        break
                    }
                }
                if (result.isEmpty()) {
                    result = symbol + scaled.stripTrailingZeros().toPlainString()
                }
                result
            }
        } catch (e: Exception) {
            val symbol = if (addRate) rate[0] else ""
            "${symbol}0"
        }
    }

    fun isNumeric(input: String): Boolean {
        // Accepts an optional minus sign and a decimal fraction. ".5", "1." and "1e3" are all
        // rejected.
        return Regex("^-?\\d+(\\.\\d+)?\$").matches(input)
    }

    fun toBigDecimal(v: String): BigDecimal {
        try {
            return BigDecimal(v)
        } catch (e: Exception) {
            return BigDecimal.ZERO
        }
    }

    /**
     * Same sign as num - num1. An unparseable num counts as zero.
     */
    fun compare(num: String, num1: BigDecimal): Int = toBigDecimal(num).compareTo(num1)

    /**
     * At most max decimals, rounded down, without trailing zeros: 0.00012340 with 6 → "0.000123".
     */
    fun bigToMaxDecimal(num: BigDecimal, max: Int): String =
        num.setScale(max, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    fun toLong(v: String): Long {
        try {
            return v.toLong()
        } catch (e: Exception) {
            return "0".toLong()
        }
    }

    fun capitalizeFirstLetter(input: String): String {
        return if (input.isEmpty()) {
            input
        } else {
            // The first character is uppercased with the default locale, so the result can depend
            // on the device language.
            input.substring(0, 1).uppercase(Locale.getDefault()) + input.substring(1)
        }
    }

}

/*
 * Formats ten-character timestamp strings in seconds, either as time elapsed before now in a
 * single unit or through a SimpleDateFormat pattern. Both functions return "-" for an empty string
 * or any length other than 10.
 */
package xyz.evvario.wallet.util

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {

    fun getTimeBefore(timeStr: String): String {
        timeStr.run {
            if (isEmpty()) return "-"
            if (length != 10) return "-"

            var second = 0L
            try {
                second = toLong()
            } catch (e: Exception) {
                return "-"
            }
            val now = System.currentTimeMillis()
            //now = 1537164588345 * 毫秒
            //second = 1537164588
            //耗时
            val between: Long = (now - second * 1000) / 1000
            // Uses the largest unit that fits and truncates by integer division. Timestamps in the
            // future make between negative and return "0s".
            when {
                between >= 86400 -> {
                    //为天
                    return "${between / 86400}d"
                }

                between >= 3600 -> {
                    //为小时
                    return "${between / 3600}h"
                }

                between >= 60 -> {
                    //为分钟
                    return "${between / 60}m"
                }

                between > 0 -> {
                    //为秒
                    return "${between}s"
                }

                else -> {
                    return "0s"
                }
            }
        }
    }

    fun formatTime(timestamp: String, pattren: String): String {
        //2018-09-04 10:46:28
        timestamp.run {
            if (isEmpty()) return "-"
            if (length != 10) return "-"
            val date = Date(toLong() * 1000L)
            // A new formatter is built on each call, using the default locale and time zone.
            val dateFormat = SimpleDateFormat(pattren)
            return dateFormat.format(date)
        }
    }
}

/*
 * Pairs each chart period option with the stockchart TimeBarConfig type it stands for; HOUR_1 maps
 * to SixtyMinutes.
 */
package xyz.evvario.wallet.util

import com.github.wangyiqian.stockchart.childchart.timebar.TimeBarConfig

enum class Period(val type: TimeBarConfig.Type) {
    TIME_LINE(TimeBarConfig.Type.DayTime()),
    MIN_1(TimeBarConfig.Type.OneMinute()),
    MIN_5(TimeBarConfig.Type.FiveMinutes()),
    HOUR_1(TimeBarConfig.Type.SixtyMinutes()),
    DAY(TimeBarConfig.Type.Day()),
    WEEK(TimeBarConfig.Type.Week()),
    MONTH(TimeBarConfig.Type.Month()),
}

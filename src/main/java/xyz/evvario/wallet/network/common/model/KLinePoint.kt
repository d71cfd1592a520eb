/*
 * One candle: open, high, low, close and volume as strings, time as Long.
 */
package xyz.evvario.wallet.network.common.model

data class KLinePoint(
    val open: String,
    val high: String,
    val low: String,
    val close: String,
    val volume: String,
    val time: Long
)

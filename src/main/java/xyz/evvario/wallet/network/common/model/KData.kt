/*
 * Wraps a list of KLinePoint candles with a to_time string.
 */
package xyz.evvario.wallet.network.common.model

data class KData(val points: List<KLinePoint>, val to_time: String)

/*
 * Candle periods, each pairing a wire code with its length in milliseconds; for example, DAY is
 * 86_400_000.
 */
package xyz.evvario.wallet.trading.perps

enum class PerpetualCandleInterval(
    val wireName: String,
    val durationMs: Long,
) {
    FIVE_MINUTES("5m", 5 * 60_000),
    HOUR("1h", 60 * 60_000),
    DAY("1d", 24 * 60 * 60_000),
}

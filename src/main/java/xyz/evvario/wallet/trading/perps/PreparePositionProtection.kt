/*
 * Builds a protection order through trades from the position's symbol and signed size, plus the
 * chosen kind and value.
 */
package xyz.evvario.wallet.trading.perps

internal suspend fun PerpetualTradeFragment.preparePositionProtection(
    position: PerpPosition,
    kind: String,
    value: String
): PreparedNativeOrder =
    trades.prepareProtection(
        position.symbol,
        kind,
        value,
        position.signedSize
    )

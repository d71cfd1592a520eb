/*
 * Applies a loaded market snapshot to the trade screen. It first clamps the chosen leverage and
 * re-renders it, then writes the mark price, the signed and coloured 24h change, and the hourly
 * funding rate.
 */
package xyz.evvario.wallet.trading.perps

import java.math.RoundingMode

import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.PerpetualMarket

private class RefreshSnapshotUpdate(
    private val fragment: PerpetualTradeFragment,
    private val requestedSymbol: String,
    private val market: PerpetualMarket
) {
    fun execute() {
        // Drops the result if the screen is not in the foreground, has no view, or no longer shows
        // the requested symbol, or if the market has no quote.
        if (!fragment.foreground ||
            fragment.viewBinding == null ||
            fragment.selectedSymbol != requestedSymbol ||
            !market.quoteAvailable
        ) {
            return
        }

        // Clamp the chosen leverage to the market's maximum before rendering it.
        fragment.marketMaxLeverage = market.maxLeverage ?: 1
        // A missing market maximum becomes 1, which forces leverage to 1. A chosen leverage of 20
        // with a maximum of 10 becomes 10.
        fragment.chosenLeverage = fragment.chosenLeverage.coerceIn(1, fragment.marketMaxLeverage)
        fragment.renderLeverage()

        fragment.binding.markPrice.text = market.markPrice.stripTrailingZeros().toPlainString()
        // A change of 1.234 shows as +1.23%, zero gets no sign, and a missing value shows a dash.
        fragment.binding.change24h.text = market.change24hPercent?.let {
            val signed = if (it.signum() > 0) "+" else ""
            signed + it.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%"
        } ?: "—"
        fragment.binding.change24h.setTextColor(
            fragment.color(
                when (market.change24hPercent?.signum()) {
                    1 -> R.color.green
                    -1 -> R.color.red
                    else -> R.color.t4
                }
            )
        )
        fragment.binding.fundingRate.text = fragment.getString(
            R.string.x_perps_trade_funding_hour,
            market.hourlyFundingPercent?.setScale(6, RoundingMode.HALF_UP)
                ?.stripTrailingZeros()
                ?.toPlainString()
                ?.let { "$it%" }
                ?: "—"
        )
    }
}

internal fun PerpetualTradeFragment.applyLoadedMarket(requestedSymbol: String, market: PerpetualMarket) =
    RefreshSnapshotUpdate(this, requestedSymbol, market).execute()

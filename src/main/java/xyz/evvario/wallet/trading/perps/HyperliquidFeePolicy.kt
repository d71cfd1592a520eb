package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal
import org.json.JSONObject
import xyz.evvario.wallet.util.PerpetualMarket

/**
 * The highest fee rate an order can be charged: the account's taker rate (userCrossRate), and on a
 * builder-deployed dex that rate times scale + max(scale, 1), the deployer's fee scale (1 when the
 * market does not report one). Discounts are left out, so the estimate never falls short.
 */
object HyperliquidFeePolicy {
    data class Estimate(val estimatedFeeUpperBound: BigDecimal)

    fun estimate(fees: JSONObject, market: PerpetualMarket): Estimate {
        val taker = BigDecimal(fees.getString("userCrossRate"))
        if (market.dexIndex == 0) return Estimate(taker)
        val scale = market.deployerFeeScale ?: BigDecimal.ONE
        return Estimate(taker * (scale + scale.max(BigDecimal.ONE)))
    }
}

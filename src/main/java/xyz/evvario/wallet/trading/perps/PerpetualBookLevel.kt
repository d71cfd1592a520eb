package xyz.evvario.wallet.trading.perps

import java.math.BigDecimal

/**
 * Single L2 order-book level.
 */
data class PerpetualBookLevel(
    /** Level limit price. */
    val price: BigDecimal,
    /** Size resting at this level. */
    val size: BigDecimal,
    /** Cumulative size up to this level, inclusive. */
    val cumulative: BigDecimal
)

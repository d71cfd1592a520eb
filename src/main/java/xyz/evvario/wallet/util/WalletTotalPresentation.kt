package xyz.evvario.wallet.util

import java.math.BigDecimal

object WalletTotalPresentation {
    const val PENDING = ""

    fun isValidAggregate(aggregate: Double): Boolean =
        !aggregate.isInfinite() && !aggregate.isNaN() && aggregate >= 0.0

    fun amountOrNull(
        aggregate: Double,
        hasPositiveAssetValue: Boolean,
    ): Double? = aggregate.takeIf {
        isValidAggregate(it) && (it != 0.0 || !hasPositiveAssetValue)
    }

    /**
     * One-network mode returns the chain total as is. All-network mode adds the account
     * equity to it and yields null when that equity is unknown.
     */
    fun combined(
        chainUsd: BigDecimal?,
        accountEquityUsd: BigDecimal?,
        allNetworks: Boolean,
    ): BigDecimal? {
        if (chainUsd == null || chainUsd.signum() < 0) return null
        if (!allNetworks) return chainUsd
        return accountEquityUsd?.let(chainUsd::add)
    }
}

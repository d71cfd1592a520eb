/*
 * Picks the balance to show: a finite positive aggregate first, otherwise a positive asset
 * estimate marked as cached, otherwise null.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal

internal object WalletSettingBalance {
    fun select(
        aggregate: Double,
        assetEstimate: BigDecimal,
    ): CachedHomeBalance.Display? = when {
        !aggregate.isInfinite() && !aggregate.isNaN() && aggregate > 0.0 ->
            CachedHomeBalance.Display(aggregate.toBigDecimal(), usesAssetCache = false)
        assetEstimate.signum() > 0 -> CachedHomeBalance.Display(assetEstimate, usesAssetCache = true)
        else -> null
    }
}

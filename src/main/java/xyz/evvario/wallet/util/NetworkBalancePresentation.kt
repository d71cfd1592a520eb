/*
 * Builds per-chain display balances from network totals and cached asset values, then sums them
 * across chains.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal

internal object NetworkBalancePresentation {
    fun chain(aggregate: Double?, cachedAssetValue: BigDecimal): CachedHomeBalance.Display? =
        if (aggregate == null) {
            // Without a network total, only a positive cached value is shown, marked as
            // cache-based.
            cachedAssetValue.takeIf { it.signum() > 0 }
                ?.let { CachedHomeBalance.Display(it, usesAssetCache = true) }
        } else if (!WalletTotalPresentation.isValidAggregate(aggregate)) {
            null
        } else {
            val network = BigDecimal.valueOf(aggregate)
            CachedHomeBalance.select(network, cachedAssetValue)
        }

    fun all(chains: List<CachedHomeBalance.Display?>): CachedHomeBalance.Display? {
        // An empty list or any null chain gives no total; otherwise the values add up and any
        // cache flag carries over.
        if (chains.isEmpty() || chains.any { it == null }) return null
        return chains
            .filterNotNull()
            .fold(CachedHomeBalance.Display(BigDecimal.ZERO, usesAssetCache = false)) { sum, value ->
                CachedHomeBalance.Display(
                    value = sum.value.add(value.value),
                    usesAssetCache = sum.usesAssetCache || value.usesAssetCache,
                )
            }
    }
}

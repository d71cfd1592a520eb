/*
 * Computes a home-screen balance and records whether it fell back to cached asset values. select
 * uses the cached value only when the live aggregate is zero, and combine applies that rule per
 * chain and sums the results. estimate produces such a cached value from stored balance rows by
 * adding balance times price for visible, priced assets on the selected chains that belong to the
 * wallet's addresses.
 */
package xyz.evvario.wallet.util

import java.math.BigDecimal
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity
import xyz.evvario.wallet.service.NativeAssetCacheRows

object CachedHomeBalance {
    data class Display(
        val value: BigDecimal,
        val usesAssetCache: Boolean
    )

    fun select(
        aggregate: BigDecimal,
        cachedAssetValue: BigDecimal
    ): Display {
        /**
         * Example: aggregate 0 with cache 12.5 gives Display(12.5, true), while aggregate 3 gives
         * Display(3, false) whatever the cache holds.
         */
        return if (aggregate.signum() == 0 && cachedAssetValue.signum() > 0) {
            Display(cachedAssetValue, true)
        } else {
            Display(aggregate, false)
        }
    }

    fun combine(
        aggregates: Map<String, Double>,
        cachedValue: (String) -> BigDecimal
    ): Display? {
        // One invalid aggregate voids the whole total instead of summing the remaining chains.
        if (aggregates.values.any { !WalletTotalPresentation.isValidAggregate(it) }) return null
        // cachedValue is called only for chains whose aggregate is 0.0; for example {"1": 2.0,
        // "5": 0.0} with a cache of 3 for "5" gives 5, with usesAssetCache true.
        return aggregates.entries.fold(Display(BigDecimal.ZERO, false)) { total, (chainId, aggregate) ->
            val selected = select(
                BigDecimal.valueOf(aggregate),
                if (aggregate == 0.0) cachedValue(chainId) else BigDecimal.ZERO
            )
            Display(
                total.value + selected.value,
                total.usesAssetCache || selected.usesAssetCache
            )
        }
    }

    fun estimate(
        walletId: String,
        chainId: String,
        chains: List<ChainEntity>,
        addresses: List<WalletAddressEntity>,
        assets: List<WalletAddressBalanceEntity>
    ): BigDecimal {
        val selectedChains = chains.filter {
            // Chain id "-1" selects every chain with dr == 0.
            it.dr == 0 && (chainId == "-1" || it.chainId == chainId)
        }.associateBy { it.chainId }
        val selectedAddresses = addresses.filter { it.wid == walletId && it.dr == 0 }
        return NativeAssetCacheRows.visible(assets).fold(BigDecimal.ZERO) { total, asset ->
            val chain = selectedChains[asset.chainId] ?: return@fold total
            if (asset.hiden != 0) return@fold total
            // Rows with unparseable or out-of-range decimals, or with a non-positive balance or
            // price, are skipped rather than failing the sum.
            val precision = asset.decimal.toIntOrNull()?.takeIf { it in 0..255 } ?: return@fold total
            val balance = asset.balance.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return@fold total
            val price = asset.price.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return@fold total
            // The asset counts only if a live address of the wallet has the chain's type (compared
            // ignoring case) and RecoveryAddress.matches it to the asset's address.
            if (selectedAddresses.none {
                it.type.equals(chain.type, true) && RecoveryAddress.matches(
                    chain.type,
                    it.address,
                    asset.address
                )
            }) return@fold total
            // Example: balance "2500000000" with decimal 9 becomes 2.5, and at price 4 it adds 10.
            val display = balance.movePointLeft(precision)
            total.add(display.multiply(price))
        }
    }
}

/*
 * Two assets match when their MarketPresentation identities on the chain agree. The default
 * counter asset becomes native when the selection equals configured.
 */
package xyz.evvario.wallet.util

object SwapPairSelection {
    fun same(chainId: String, first: String, second: String): Boolean =
        MarketPresentation.identity(chainId, first) == MarketPresentation.identity(chainId, second)

    fun defaultCounterAsset(chainId: String, selected: String, configured: String, native: String): String =
        if (same(chainId, selected, configured)) native else configured
}

/*
 * Narrows a chain-asset catalog and ranks market search rows. verifiedCatalog keeps entities with
 * dr 0, no custom value, a non-blank address and one of three tags, and catalogMatches searches
 * that list. order drops rows outside the supported chains or chain filter and rows with a blank
 * token. It keeps the first row per MarketPresentation.identity. It breaks score and catalog ties
 * by an exact token match, then by liquidity, ranking unparsable TVL as 0.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.network.common.model.MarketDataModel

object MarketSearchOrder {
    /**
     * Tags are split on commas without trimming, so only an exact tag such as SWAP-TOP counts.
     */
    fun verifiedCatalog(assets: List<ChainAssetsEntity>): List<ChainAssetsEntity> =
        assets.filter { asset ->
            asset.dr == 0 &&
                asset.custom.isNullOrBlank() &&
                asset.address.isNotBlank() &&
                asset.tags.split(',').any { tag -> tag == "AUTO-ADD" || tag == "SWAP-TOP" || tag == "ASSETS" }
        }

    /**
     * An empty chain or -1 means any chain. An address query is matched by building both
     * identities with the asset's own chainId.
     */
    fun catalogMatches(
        verified: List<ChainAssetsEntity>,
        query: String,
        chain: String,
        supported: Set<String>,
    ): List<ChainAssetsEntity> {
        val value = query.trim()
        // A blank query yields no matches rather than the whole catalog.
        if (value.isEmpty()) return emptyList()
        return verified.filter { asset ->
            asset.chainId in supported &&
                (chain.isEmpty() || chain == "-1" || chain == asset.chainId) &&
                (asset.symbol.equals(value, true) || asset.name.equals(value, true) || MarketPresentation.identity(asset.chainId, asset.address) == MarketPresentation.identity(asset.chainId, value))
        }.distinctBy { asset -> MarketPresentation.identity(asset.chainId, asset.address) }.sortedWith(compareBy<ChainAssetsEntity> { asset -> asset.sorts }.thenBy { asset -> asset.chainId }.thenBy { asset -> asset.address })
    }

    // Sorted by query match first, then catalog membership.
    fun order(
        rows: List<MarketDataModel>,
        query: String,
        chainId: String,
        supportedChains: Set<String>,
        catalogIdentities: Set<String>,
    ): List<MarketDataModel> = rows.filter { token -> token.chainId in supportedChains && (chainId.isEmpty() || chainId == "-1" || token.chainId == chainId) && !token.token.isNullOrBlank() }
        .distinctBy { row -> MarketPresentation.identity(row.chainId, row.token) }
        .sortedWith(
            compareByDescending<MarketDataModel> { token -> token.matchScore(query) }
                .thenByDescending { token -> MarketPresentation.identity(token.chainId, token.token) in catalogIdentities }
                .thenByDescending { token -> token.token.equals(query.trim(), true) }
                .thenByDescending { token -> token.liquidity ?: 0.0 },
        )
}

// Exact symbol 3, symbol prefix 2, name containing the query 1, else 0; case is ignored.
private fun MarketDataModel.matchScore(query: String): Int {
    // With query eth, symbol ETH scores 3, ETHFI scores 2 and a row named Wrapped Ether scores 1.
    val value = query.trim()
    return when {
        value.isEmpty() -> 0
        symbol.equals(value, true) -> 3
        symbol.startsWith(value, true) -> 2
        name.contains(value, true) -> 1
        else -> 0
    }
}

// Pool liquidity is the reported TVL; unparsable values count as unknown.
private val MarketDataModel.liquidity: Double?
    get() = tvl.toDoubleOrNull()

package xyz.evvario.wallet.util

/**
 * Loaded dexes match on name and index only, so fullName never affects completeness.
 */
data class PerpetualCatalog(
    val markets: List<PerpetualMarket>,
    val loadedDexs: List<PerpetualDex>,
    val failures: List<PerpetualCatalogFailure>,
    val discoveredDexs: List<PerpetualDex>,
    val discoveryComplete: Boolean,
) {
    // Complete when discovery finished without failures and every known dex, including the base one, was loaded.
    val isComplete: Boolean
        get() = discoveryComplete && failures.isEmpty() &&
            (listOf(PerpetualDex.BASE) + discoveredDexs.filterNotNull()).all { dex -> loadedDexs.any { loaded -> loaded.name == dex.name && loaded.index == dex.index } }
}

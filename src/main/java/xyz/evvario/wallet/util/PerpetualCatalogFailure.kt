/*
 * Records a dex that failed to load; name and index may be null.
 */
package xyz.evvario.wallet.util

data class PerpetualCatalogFailure(val dexName: String?, val dexIndex: Int?, val message: String)

/*
 * Immutable snapshot of k-line rows plus loading, failure and loaded flags.
 */
package xyz.evvario.wallet.util

data class KLineHolderState(
    val rows: List<KLineHolderRow> = emptyList(),
    val loading: Boolean = false,
    val failed: Boolean = false,
    val loaded: Boolean = false,
)

/*
 * Holds the result of one balance sync pass: requested chains, fetched rows, per-key zero-guard
 * decisions and proofs, cache totals before and after, and what was committed.
 */
package xyz.evvario.wallet.service

internal data class WalletBalanceSyncOutcome(
    val requestedChains: Set<String>,
    val response: List<WalletBalanceBatch.Row>,
    val decisions: Map<String, WalletBalanceZeroGuard.Decision>,
    val proofs: Map<String, List<WalletBalanceZeroGuard.Proof>>,
    val proofCandidateCounts: Map<String, Int>,
    val cacheBefore: Map<String, Double>,
    val cacheAfter: Map<String, Double>,
    val committedRows: List<WalletBalanceBatch.Row>,
    val committed: Boolean,
    val sampledAtMs: Long,
)

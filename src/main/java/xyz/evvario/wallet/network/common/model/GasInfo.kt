package xyz.evvario.wallet.network.common.model

/**
 * Amounts are strings, so any arithmetic on them needs parsing first.
 */
data class GasInfo(
    val level: String,
    val name: String,
    val totalCoin: String,
    val totalUsd: String,
)

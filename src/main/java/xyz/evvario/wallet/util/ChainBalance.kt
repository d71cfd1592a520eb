package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.ChainEntity

/**
 * A chain with the wallet's total balance on it; selected marks the current chain.
 */
data class ChainBalance(
    val chain: ChainEntity,
    val balance: Double,
    val selected: Boolean,
)

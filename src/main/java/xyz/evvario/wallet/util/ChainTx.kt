package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.TxEntity

/**
 * A stored transaction with the chain it ran on.
 */
data class ChainTx(
    val chain: ChainEntity,
    val tx: TxEntity,
)

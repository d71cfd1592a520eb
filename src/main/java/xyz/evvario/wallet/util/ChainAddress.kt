/*
 * Pairs a chain entity with a wallet address entity.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressEntity

data class ChainAddress(
    val chain: ChainEntity,
    val address: WalletAddressEntity
)

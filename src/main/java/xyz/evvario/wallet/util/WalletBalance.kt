/*
 * Pairs a wallet record with a numeric balance and a selection flag.
 */
package xyz.evvario.wallet.util

import xyz.evvario.wallet.database.user.entity.WalletEntity

data class WalletBalance(
    val wallet: WalletEntity,
    val balance: Double,
    val selected: Boolean
)

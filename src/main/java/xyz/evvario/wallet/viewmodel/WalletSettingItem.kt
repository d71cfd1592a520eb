/*
 * An immutable value pairing a wallet entity with an optional balance and an estimated flag.
 */
package xyz.evvario.wallet.viewmodel

import java.math.BigDecimal
import xyz.evvario.wallet.database.user.entity.WalletEntity

data class WalletSettingItem(
    val wallet: WalletEntity,
    val balance: BigDecimal?,
    val estimated: Boolean
)

/*
 * Pairs a wallet id and chain id with a Double balance.
 */
package xyz.evvario.wallet.database.user.entity

data class WalletBalanceEntity(
    val wid: String,
    val chainId: String,
    val balance: Double
)

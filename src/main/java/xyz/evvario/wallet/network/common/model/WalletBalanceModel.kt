/*
 * Holds a balance value for one address on one chain.
 */
package xyz.evvario.wallet.network.common.model

data class WalletBalanceModel(
    var chainId: String,
    var address: String,
    var value: String
)

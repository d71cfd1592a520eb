package xyz.evvario.wallet.network.common.model

/** 钱包 */
data class WalletModel(
    var wid: String,
    var name: String,
    var photo: String,
    var sids: String
)

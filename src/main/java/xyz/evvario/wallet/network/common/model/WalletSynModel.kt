/*
 * Carries a wallet's id, name and photo, plus an integer dr.
 */
package xyz.evvario.wallet.network.common.model

data class WalletSynModel(
    var wid: String,
    var name: String,
    var photo: String,
    var dr: Int
)

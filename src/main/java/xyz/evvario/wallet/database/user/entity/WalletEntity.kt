package xyz.evvario.wallet.database.user.entity

/**
 * wid is the wallet id that WalletAddressEntity.wid points to.
 */
data class WalletEntity(
    val wid: String,
    var name: String,
    var photo: String,
    val offback: String,
    var sorts: Int,
    var hiden: Int,
    val dr: Int
)

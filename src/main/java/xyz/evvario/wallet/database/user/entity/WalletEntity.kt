/*
 * Wallet record where wid, offback and dr are fixed and name, photo, sorts and hiden can change.
 */
package xyz.evvario.wallet.database.user.entity

data class WalletEntity(
    val wid: String,
    var name: String,
    var photo: String,
    val offback: String = "",
    var sorts: Int = 0,
    var hiden: Int = 0,
    val dr: Int = 0
)

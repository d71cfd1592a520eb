/*
 * Holds user identity fields plus token, refreshToken and an Int wallets count, all mutable.
 */
package xyz.evvario.wallet.network.common.model

data class LoginUserModel(
    var uid: String,
    var code: String,
    var email: String,
    var nickname: String,
    var photo: String,
    var pubkey: String,
    var token: String,
    var wallets: Int,
    var refreshToken: String,
    var createTime: String
)

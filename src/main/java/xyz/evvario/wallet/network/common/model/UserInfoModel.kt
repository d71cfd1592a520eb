package xyz.evvario.wallet.network.common.model

/** 用户 */
data class UserInfoModel(
    var uid: String,
    var code: String,
    var email: String,
    var nickname: String,
    var photo: String,
    var phone: String,
    var pubKey: String
)
